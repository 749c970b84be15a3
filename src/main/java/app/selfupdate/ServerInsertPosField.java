/*
 * Field definition that passes its name and cloop to IndexedField, which adds false.
 */
package app.selfupdate;

public final class ServerInsertPosField extends IndexedField {

  public ServerInsertPosField(final String name, final int cloop) {
    super(name, cloop);
  }
}
