/*
 * When run, removes all the given event ids from the state's store in one call; the list is kept
 * by reference.
 */
package app.selfupdate;

import java.util.List;

/**
 * Drops the acked VPVs from the SQLite store.
 */
public final class AckRunnable implements Runnable {
    private final VpvState state;
    private final List<String> eventIds;

    public AckRunnable(VpvState state, List<String> eventIds) {
        this.state = state;
        this.eventIds = eventIds;
    }

    @Override
    public void run() {
        state.store.remove(eventIds);
    }
}
