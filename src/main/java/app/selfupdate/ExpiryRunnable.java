/*
 * Handles an ack timeout for one sent VPV by persisting it at most once.
 */
package app.selfupdate;

/**
 * Runs when a sent VPV got no ack in time: it is kept in SQLite, to be sent again by the next
 * flush.
 */
public final class ExpiryRunnable implements Runnable {
    private final VpvState state;
    private final String eventId;

    public ExpiryRunnable(VpvState state, String eventId) {
        this.state = state;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        // Removes its own future from the map whether or not anything gets persisted.
        state.expiryFutures.remove(eventId);
        PendingVpv vpv = state.cache.entries.get(eventId);
        // Skips entries already gone from the cache or already persisted. The flag is set only
        // after persist returns.
        if (vpv != null && !vpv.isPersisted) {
            state.store.persist(vpv);
            vpv.isPersisted = true;
        }
    }
}
