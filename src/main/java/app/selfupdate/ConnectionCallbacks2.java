/*
 * Reacts to live feed connection events: on connect it asks the LiveVpvController, looked up in
 * the holder's scope, to schedule a flush. Disconnects and data loss are only logged.
 */
package app.selfupdate;

import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.livefeed.client.ConnectionCallbacks;

/**
 * When the live feed connects again, the VPVs kept in SQLite are flushed.
 */
public final class ConnectionCallbacks2 implements ConnectionCallbacks {
    private final HyperThriftClientHolder holder;

    public ConnectionCallbacks2(HyperThriftClientHolder holder) {
        this.holder = holder;
    }

    /**
     * The controller is looked up again on each connect, in the holder's current scope.
     */
    @Override
    public void onConnected() {
        ((LiveVpvController) ServiceLocator.get(1, 41672, holder.scope)).schedulePendingFlush();
    }

    @Override
    public void onDisconnected(String reason) {
        Logger3.info("LiveVpv", "live feed disconnected: " + reason);
    }

    @Override
    public void onDataLoss(String topic, String reason) {
        Logger3.warn("LiveVpv", "data lost on " + topic + ": " + reason);
    }
}
