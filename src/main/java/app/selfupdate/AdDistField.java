/*
 * Field definition that passes its name and cloop to IndexedField, which adds false.
 */
package app.selfupdate;

public final class AdDistField extends IndexedField {

  public AdDistField(final String name, final int cloop) {
    super(name, cloop);
  }
}
