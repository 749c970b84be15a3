/*
 * Field definition using FlaggedField's name and cloop form, and keeping the registry that creates
 * it.
 */
package app.selfupdate;

public final class AgeField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public AgeField(final StoryFieldRegistry reg, final String name, final int cloop) {
    super(name, cloop);
    this.registry = reg;
  }
}
