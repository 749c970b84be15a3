/*
 * Forwards every connectivity broadcast to the shared sync object and reads nothing from the
 * intent itself.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the data connection's state changes once the video player service is connected, and
 * pushes the new connectivity settings and connection quality to it.
 */
public final class DataConnectionReceiver implements ConnectivityReceiver {
    private final ServiceStateSync sync;

    public DataConnectionReceiver(ServiceStateSync sync) {
        this.sync = sync;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The order is the connectivity settings first, then the quality report, on every
        // broadcast.
        ServiceStateSync.onConnectivityChanged(sync);
        ServiceStateSync.reportConnectionQuality(sync);
    }
}
