/*
 * Holds three things fixed at construction: the id of the session this monitor waits for, the
 * cachePending flag, and the PublishHolder with the cache, scope and listener it acts on.
 */
package app.selfupdate;

/**
 * The publish session handler of a screen that waits for one session to finish: on success it
 * lets the cache run its pending write and resets its holder, on error or timeout it shows why;
 * either way its listener is told.
 */
public class PublishSessionMonitor extends PublishSessionHandler {
    public final String sessionId;
    public final boolean cachePending;
    public final PublishHolder holder;

    public PublishSessionMonitor(String sessionId, boolean cachePending, PublishHolder holder) {
        this.sessionId = sessionId;
        this.cachePending = cachePending;
        this.holder = holder;
    }
}
