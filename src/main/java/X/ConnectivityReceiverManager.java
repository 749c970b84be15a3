/*
 * Holds the context and the connectivity receiver along with a listening state. The state starts
 * at 2, not listening, and setState writes any value without checking it.
 */
package X;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Holds the connectivity receiver the upload manager registers while uploads wait for a retry
 * (service 8205), and whether it listens (state 1) or not (state 2).
 */
public final class ConnectivityReceiverManager {
    public final Context context;
    public BroadcastReceiver receiver;
    public int state = 2;

    public ConnectivityReceiverManager(Context context) {
        this.context = context;
    }

    public static void setState(ConnectivityReceiverManager manager, int state) {
        manager.state = state;
    }
}
