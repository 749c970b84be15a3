/*
 * Wraps the device's connection history for code that reads client signals.
 */
package app.selfupdate;

/** The device's connection history, as the client signals read it (service 41573). */
public final class ConnectionStatsHolder {
    public final ConnectionHistory history;

    public ConnectionStatsHolder(ConnectionHistory history) {
        this.history = history;
    }
}
