/*
 * Field definition that passes its name and cloop to CountedField, which adds false.
 */
package app.selfupdate;

public final class ClientCursorField extends CountedField {

  public ClientCursorField(final String name, final int cloop) {
    super(name, cloop);
  }
}
