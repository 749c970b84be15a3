/*
 * Story debug field with the default span that keeps a reference to its registry.
 */
package app.selfupdate;

/**
 * Story debug field with the default span, linked to its registry.
 */
public final class IsPartialStoryField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public IsPartialStoryField(final StoryFieldRegistry reg, final String name) {
    super(name);
    this.registry = reg;
  }
}
