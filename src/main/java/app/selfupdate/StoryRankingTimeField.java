/*
 * Named debug field with a column span, passed unchanged to FlaggedField.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class StoryRankingTimeField extends FlaggedField {

  public StoryRankingTimeField(final String name, final int span) {
    super(name, span);
  }
}
