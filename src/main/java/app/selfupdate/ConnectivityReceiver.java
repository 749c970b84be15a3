/*
 * Declares a handler for one broadcast, given the context, the intent and the receiver context.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/**
 * Handles one broadcast action that a {@link BroadcastReceiverBuilder} registration hands it.
 */
public interface ConnectivityReceiver {
    void onReceive(Context context, Intent intent, ReceiverContext receiverContext);
}
