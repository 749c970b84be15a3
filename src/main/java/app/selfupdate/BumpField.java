/*
 * A FlaggedField subtype that passes its name and span on unchanged.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class BumpField extends FlaggedField {

  public BumpField(final String name, final int span) {
    super(name, span);
  }
}
