/*
 * Final ScoredCacheField subtype that passes its name and ordinal unchanged to its superclass.
 */
package app.selfupdate;

public final class EnumTypeK extends ScoredCacheField {
   public EnumTypeK(String name, int ordinal) {
      super(name, ordinal);
   }
}
