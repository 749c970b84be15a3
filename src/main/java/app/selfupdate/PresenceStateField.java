/*
 * Adds to FlaggedField only a registry reference, set in the constructor.
 */
package app.selfupdate;

/**
 * Story debug field with the default span, linked to its registry.
 */
public final class PresenceStateField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public PresenceStateField(final StoryFieldRegistry reg, final String name) {
    super(name);
    this.registry = reg;
  }
}
