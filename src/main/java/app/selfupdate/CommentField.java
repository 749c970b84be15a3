/*
 * Field definition that passes its name and cloop to FlaggedField, which adds false.
 */
package app.selfupdate;

public final class CommentField extends FlaggedField {

  public CommentField(final String name, final int cloop) {
    super(name, cloop);
  }
}
