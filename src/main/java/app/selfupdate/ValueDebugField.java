/*
 * Passes its name and column span straight to FlaggedField and adds nothing of its own.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class ValueDebugField extends FlaggedField {

  public ValueDebugField(final String name, final int span) {
    super(name, span);
  }
}
