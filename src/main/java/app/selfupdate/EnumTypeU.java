/*
 * Final ScoredCacheField subtype that passes its name and ordinal unchanged to its superclass.
 */
package app.selfupdate;

public final class EnumTypeU extends ScoredCacheField {
   public EnumTypeU(String name, int ordinal) {
      super(name, ordinal);
   }
}
