/*
 * Reacts to a connectivity broadcast by clearing the manager's A05 field. It then queues a
 * NetworkChangeRunnable that compares FbDataConnectionManager.A02 again ten seconds later.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

import com.facebook.common.connectionstatus.FbDataConnectionManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class NetworkChangeReceiver implements ConnectivityReceiver {
    public final FbDataConnectionManager connectionManager;

    public NetworkChangeReceiver(FbDataConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    public final void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        FbDataConnectionManager connectionManager = this.connectionManager;
        // A02 is read now and handed to the runnable as a snapshot. The executor is looked up
        // through ServiceLocator index 34293 with the manager's A00.
        connectionManager.A05 = null;
        ((ScheduledExecutorService) ServiceLocator.getIndexedService(2, 34293, connectionManager.A00)).schedule(new NetworkChangeRunnable(connectionManager,
                FbDataConnectionManager.A02(connectionManager)), 10000L, TimeUnit.MILLISECONDS);
    }
}
