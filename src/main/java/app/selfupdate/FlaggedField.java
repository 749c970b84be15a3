/*
 * Base for field definitions; the name-only form delegates with cloop 1, and each form without a
 * boolean passes false to BaseField.
 */
package app.selfupdate;

public abstract class FlaggedField extends BaseField {

  public FlaggedField(final String name) {
    this(name, 1);
  }

  public FlaggedField(final String name, final int cloop) {
    super(name, cloop, false);
  }

  public FlaggedField(final String name, final boolean cloop) {
    super(name, 1, cloop);
  }
}
