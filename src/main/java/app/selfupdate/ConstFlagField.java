/*
 * Field definition that gives ScopedField only a boolean, so cloop becomes 1.
 */
package app.selfupdate;

public final class ConstFlagField extends ScopedField {

  public ConstFlagField(final String name, final boolean cloop) {
    super(name, cloop);
  }
}
