/*
 * Field definition that passes its name and cloop to FlaggedField, which adds false.
 */
package app.selfupdate;

public final class ReactionField extends FlaggedField {

  public ReactionField(final String name, final int cloop) {
    super(name, cloop);
  }
}
