package app.selfupdate;

/**
 * Story debug field with the default span, linked to its registry.
 */
public final class SignalsField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public SignalsField(final StoryFieldRegistry reg, final String name) {
    super(name);
    this.registry = reg;
  }
}
