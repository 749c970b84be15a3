/*
 * The session id is one random UUID fixed when the object is built, while each getClientRequestId
 * call makes a fresh UUID, so every fetch gets its own request id.
 */
package app.selfupdate;

import java.util.UUID;

/** One session of the stories tray: its id, and a new client request id for each fetch. */
public final class TraySession {
    private final String traySessionId = UUID.randomUUID().toString();

    public String getTraySessionId() {
        return this.traySessionId;
    }

    public String getClientRequestId() {
        return UUID.randomUUID().toString();
    }
}
