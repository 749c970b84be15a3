/*
 * Adds nothing to FlaggedField; it only passes the name and column span up.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class EdgeSeenField extends FlaggedField {

  public EdgeSeenField(final String name, final int span) {
    super(name, span);
  }
}
