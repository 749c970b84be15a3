/*
 * Wraps a DialCommController whose device map discovery keeps updated.
 */
package app.selfupdate;

public final class ListenerHolder {
    public final DialCommController owner;
    public ListenerHolder(DialCommController owner) {
        this.owner = owner;
    }
}
