/*
 * Base for field definitions that fills in BaseField's count and boolean: the count defaults to 1
 * and the boolean to false.
 */
package app.selfupdate;

public abstract class CountedField extends BaseField {

  public CountedField(final String name) {
    super(name, 1, false);
  }

  public CountedField(final String name, final int cloop) {
    super(name, cloop, false);
  }

  public CountedField(final String name, final boolean i) {
    super(name, 1, i);
  }
}
