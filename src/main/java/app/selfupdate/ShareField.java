/*
 * Field definition that passes its name and cloop to FlaggedField, which adds false.
 */
package app.selfupdate;

public final class ShareField extends FlaggedField {

  public ShareField(final String name, final int cloop) {
    super(name, cloop);
  }
}
