/*
 * Field definition that passes its name and cloop to IndexedField, which adds false.
 */
package app.selfupdate;

public final class OrganicInsertPosField extends IndexedField {

  public OrganicInsertPosField(final String name, final int cloop) {
    super(name, cloop);
  }
}
