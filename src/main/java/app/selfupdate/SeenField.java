/*
 * Field definition giving CountedField a boolean, so the count becomes 1; keeps the registry that
 * creates it.
 */
package app.selfupdate;

public final class SeenField extends CountedField {

  public final StoryFieldRegistry registry;

  public SeenField(final StoryFieldRegistry reg, final String name, final boolean cloop) {
    super(name, cloop);
    this.registry = reg;
  }
}
