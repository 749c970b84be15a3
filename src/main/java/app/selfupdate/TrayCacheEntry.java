/*
 * Immutable snapshot of one tray fetch, storing the params, shown data and raw payload as untyped
 * objects, plus the origin flag and the timestamp.
 */
package app.selfupdate;

/**
 * The tray the fetch controller holds: the params it was fetched with, the data shown (the
 * post-processed payload), the payload itself, whether it came from the server, and when (ms of
 * the monotonic clock).
 */
public final class TrayCacheEntry {
    public final Object params;
    public final Object data;
    public final Object payload;
    public final boolean fromServer;
    /**
     * Milliseconds of the monotonic clock, so it is only meaningful when compared with readings of
     * the same clock.
     */
    public final long timestamp;

    public TrayCacheEntry(Object params, Object data, Object payload, boolean fromServer, long timestamp) {
        this.params = params;
        this.data = data;
        this.payload = payload;
        this.fromServer = fromServer;
        this.timestamp = timestamp;
    }
}
