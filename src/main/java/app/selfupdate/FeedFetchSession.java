/*
 * Marks whether a feed fetch is running and receives the end of each fetch with its session
 * number.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One fetch at a time of a feed: {@link #inFlight} is set while a fetch runs; the fetch's
 * callbacks clear it and report how it ended.
 */
public abstract class FeedFetchSession {
    /**
     * Starts false.
     */
    public final AtomicBoolean inFlight = new AtomicBoolean();

    /** The fetch of the session ended ("completed" or "network_failed"). */
    public abstract void onFetchEnded(String reason, int sessionId);
}
