/*
 * Passes only the name, so FlaggedField picks the span; the registry is kept for whoever reads
 * this field.
 */
package app.selfupdate;

/**
 * Story debug field with the default span, linked to its registry.
 */
public final class AccumulatedVpvCountV2Field extends FlaggedField {

  public final StoryFieldRegistry registry;

  public AccumulatedVpvCountV2Field(final StoryFieldRegistry reg, final String name) {
    super(name);
    this.registry = reg;
  }
}
