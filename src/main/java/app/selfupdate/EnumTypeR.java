/*
 * Final ScoredCacheField subtype that passes its name and ordinal unchanged to its superclass.
 */
package app.selfupdate;

public final class EnumTypeR extends ScoredCacheField {
   public EnumTypeR(String name, int ordinal) {
      super(name, ordinal);
   }
}
