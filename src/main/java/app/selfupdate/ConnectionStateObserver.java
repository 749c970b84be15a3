/*
 * Tracks the connectivity values last written into the ranker's client state. isDirty compares
 * them with live network and bandwidth readings. applyTo takes fresh readings, records them and
 * writes them into the state. Both methods lock the observer, so a check and an apply never
 * interleave.
 */
package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.network.FbNetworkManager;

/**
 * The device's connection as feed ranking reads it: whether a network is connected and the
 * measured bandwidth quality, applied to the ranker's client state when either changed.
 */
public final class ConnectionStateObserver implements StoryStateObserver {
    private final FbNetworkManager networkManager;
    private final FbDataConnectionManager connectionManager;
    /**
     * Null until the first applyTo, which makes isDirty report true before anything has been
     * applied.
     */
    private Boolean appliedConnected;
    private ConnectionQuality appliedQuality;

    public ConnectionStateObserver(Injector injector) {
        this.networkManager = FbNetworkManager.getInstance(injector);
        this.connectionManager = FbDataConnectionManager.getInstance(injector);
    }

    @Override
    public synchronized boolean isDirty() {
        return appliedConnected == null || appliedConnected != networkManager.isConnected()
                || appliedQuality != connectionManager.getBandwidthQuality();
    }

    @Override
    public synchronized void applyTo(ClientState state) {
        appliedConnected = networkManager.isConnected();
        appliedQuality = connectionManager.getBandwidthQuality();
        // Locking the state lets readers that also lock it see both fields from the same apply.
        synchronized (state) {
            state.mIsConnected = appliedConnected;
            state.mConnectionQuality = appliedQuality;
        }
    }

    /** Nothing is kept between passes but what was last applied. */
    @Override
    public void reset() {
    }

    /** The connection carries no story markers. */
    @Override
    public boolean hasWaitingMarker(StoryStateChange change) {
        return false;
    }
}
