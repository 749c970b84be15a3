/*
 * Final ScoredCacheField subtype that passes its name and ordinal unchanged to its superclass.
 */
package app.selfupdate;

public final class EnumTypeJ extends ScoredCacheField {
   public EnumTypeJ(String name, int ordinal) {
      super(name, ordinal);
   }
}
