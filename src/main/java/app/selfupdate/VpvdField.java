package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class VpvdField extends FlaggedField {

  public VpvdField(final String name, final int span) {
    super(name, span);
  }
}
