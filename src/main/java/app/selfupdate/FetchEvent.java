/*
 * A record of one emitter fetch whose fields are fixed at construction, except deferred. Every
 * event starts with deferred false, so LATEST_FILTER accepts it until something sets the flag.
 */
package app.selfupdate;

import java.util.function.Predicate;

/**
 * One fetch a client-ranked stories emitter started: its type (0 normal, 1 refresh, 3 prefetch),
 * when (uptime and wall clock ms), and whether it was deferred to a local preload.
 */
public final class FetchEvent {
    /** Picks a fetch that went to the loader, not one deferred to the preload. */
    public static final Predicate<FetchEvent> LATEST_FILTER = event -> !event.deferred;

    public final int fetchType;
    /**
     * uptimeMs and timestamp come from different clocks, so compare an event only with another
     * event's same field.
     */
    public final long uptimeMs;
    public final long timestamp;
    public boolean deferred;

    public FetchEvent(int fetchType, long uptimeMs, long timestamp) {
        this.fetchType = fetchType;
        this.uptimeMs = uptimeMs;
        this.timestamp = timestamp;
    }
}
