/*
 * Measures each session from the previous reset, or from construction for the first session, using
 * the injected clock.
 */
package app.selfupdate;

/**
 * Times a sponsored story collection's placement sessions: each reset of the collection's state
 * ends one, and how long it lasted goes to the feed's debug log.
 */
public final class SponsoredTracker {
    private final Clock2 clock;
    private final FeedLogger log;
    private long sessionStartMs;

    public SponsoredTracker(Clock2 clock, FeedLogger log) {
        this.clock = clock;
        this.log = log;
        this.sessionStartMs = clock.now();
    }

    /**
     * Synchronized so concurrent resets each close a distinct span. For example, if it is built at
     * 1000 and reset at 4500, it logs 3500 ms and starts the next session at 4500.
     */
    public synchronized void reset() {
        long now = clock.now();
        log.log("SponsoredTracker", "sponsored session ended after " + (now - sessionStartMs) + " ms");
        sessionStartMs = now;
    }
}
