/*
 * Callbacks for the two ends of a live stream session, created and stopped.
 */
package app.selfupdate;

/**
 * Told when a live stream's session is created and when it is stopped.
 */
public interface StreamEventListener {
    void onSessionCreated();

    void onSessionStopped();
}
