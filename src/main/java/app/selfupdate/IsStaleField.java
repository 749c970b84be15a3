/*
 * Story debug field whose column span the caller chooses.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class IsStaleField extends FlaggedField {

  public IsStaleField(final String name, final int span) {
    super(name, span);
  }
}
