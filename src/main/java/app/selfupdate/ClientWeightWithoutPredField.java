/*
 * A flagged story debug field that also keeps the registry it was made for.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns, linked to its registry.
 */
public final class ClientWeightWithoutPredField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public ClientWeightWithoutPredField(final StoryFieldRegistry reg, final String name, final int span) {
    super(name, span);
    this.registry = reg;
  }
}
