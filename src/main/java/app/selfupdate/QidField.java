/*
 * A FlaggedField with a name and a column span, adding nothing else.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class QidField extends FlaggedField {

  public QidField(final String name, final int span) {
    super(name, span);
  }
}
