/*
 * Field definition that passes its name and cloop to IndexedField, which adds false.
 */
package app.selfupdate;

public final class NetworkToVpvField extends IndexedField {

  public NetworkToVpvField(final String name, final int cloop) {
    super(name, cloop);
  }
}
