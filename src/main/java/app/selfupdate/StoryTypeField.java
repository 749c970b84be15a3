/*
 * Field definition giving CountedField a boolean, so the count becomes 1.
 */
package app.selfupdate;

public final class StoryTypeField extends CountedField {

  public StoryTypeField(final String name, final boolean cloop) {
    super(name, cloop);
  }
}
