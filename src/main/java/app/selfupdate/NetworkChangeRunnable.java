/*
 * Delayed half of a debounce: it calls A01 on FbDataConnectionManager only if A02 still matches
 * the snapshot taken when the broadcast arrived.
 */
package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;

public final class NetworkChangeRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.common.connectionstatus.FbDataConnectionManager$NetworkConnectivityChangeRunnable";
    public final FbDataConnectionManager connectionManager;
    private boolean wasConnected;

    public NetworkChangeRunnable(FbDataConnectionManager connectionManager, boolean wasConnected) {
        this.connectionManager = connectionManager;
        this.wasConnected = wasConnected;
    }

    @Override
    public final void run() {
        // Only the two endpoints are compared. A value that changed and stayed changed skips A01,
        // while one that reverted within the 10 seconds still calls it.
        if (FbDataConnectionManager.A02(this.connectionManager) == wasConnected) {
            FbDataConnectionManager.A01(this.connectionManager);
        }
    }
}
