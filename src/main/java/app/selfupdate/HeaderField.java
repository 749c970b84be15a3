/*
 * Field definition passing name, cloop and i unchanged to ScopedField.
 */
package app.selfupdate;

public final class HeaderField extends ScopedField {

  public HeaderField(final String name, final int cloop, final boolean i) {
    super(name, cloop, i);
  }
}
