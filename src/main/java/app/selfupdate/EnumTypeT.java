/*
 * Final ScoredCacheField subtype that passes its name and ordinal unchanged to its superclass.
 */
package app.selfupdate;

public final class EnumTypeT extends ScoredCacheField {
   public EnumTypeT(String name, int ordinal) {
      super(name, ordinal);
   }
}
