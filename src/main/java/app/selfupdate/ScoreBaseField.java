/*
 * Passes name and span unchanged to the flagged field base.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class ScoreBaseField extends FlaggedField {

  public ScoreBaseField(final String name, final int span) {
    super(name, span);
  }
}
