/*
 * Fetches VpvState through the controller's injector and enqueues every stored VPV whose event id
 * has no cache entry, so one still awaiting its ack isn't sent twice.
 */
package app.selfupdate;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;

/**
 * Sends again every VPV kept in SQLite, unless it is already awaiting its ack.
 */
public final class FlushTask implements Runnable {
    private final LiveVpvController controller;

    public FlushTask(LiveVpvController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VpvState state = (VpvState) ServiceLocator.get(1, 41674, controller.injector);
        for (PendingVpv vpv : state.store.loadAll()) {
            if (!state.cache.entries.containsKey(vpv.eventId)) {
                controller.enqueueVpv(vpv);
            }
        }
    }
}
