/*
 * Base for field definitions whose three constructors all reach BaseField through the full form:
 * an int cloop without a boolean passes false, and a boolean alone sets cloop to 1.
 */
package app.selfupdate;

public abstract class ScopedField extends BaseField {

  public ScopedField(final String name, final int cloop) {
    this(name, cloop, false);
  }

  public ScopedField(final String name, final int cloop, final boolean i) {
    super(name, cloop, i);
  }

  public ScopedField(final String name, final boolean cloop) {
    this(name, 1, cloop);
  }
}
