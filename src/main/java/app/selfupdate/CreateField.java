/*
 * Only forwards the name and the column span to FlaggedField.
 */
package app.selfupdate;

/**
 * Story debug field spanning the given columns.
 */
public final class CreateField extends FlaggedField {

  public CreateField(final String name, final int span) {
    super(name, span);
  }
}
