/*
 * Pairs a story debug field with the registry it belongs to; the name and the flag go to the
 * parent.
 */
package app.selfupdate;

/**
 * Story debug field filed as flagged when asked, linked to its registry.
 */
public final class RecentVpvsField extends FlaggedField {

  public final StoryFieldRegistry registry;

  public RecentVpvsField(final StoryFieldRegistry reg, final String name, final boolean flagged) {
    super(name, flagged);
    this.registry = reg;
  }
}
