/*
 * Base for field definitions that always pass false to BaseField; cloop defaults to 1.
 */
package app.selfupdate;

public abstract class IndexedField extends BaseField {

  public IndexedField(final String name) {
    this(name, 1);
  }

  public IndexedField(final String name, final int cloop) {
    super(name, cloop, false);
  }
}
