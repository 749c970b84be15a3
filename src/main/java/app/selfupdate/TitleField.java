/*
 * Field definition that passes its name and cloop to FlaggedField, which adds false.
 */
package app.selfupdate;

public final class TitleField extends FlaggedField {

  public TitleField(final String name, final int cloop) {
    super(name, cloop);
  }
}
