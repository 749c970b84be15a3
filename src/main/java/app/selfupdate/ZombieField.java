/*
 * Adds nothing to FlaggedField; name and span go straight to its constructor.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class ZombieField extends FlaggedField {

  public ZombieField(final String name, final int span) {
    super(name, span);
  }
}
