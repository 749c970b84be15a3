/*
 * Connectivity receiver that forwards each broadcast it receives to the request stream manager as
 * a move to the background.
 */
package app;

import android.content.Context;
import android.content.Intent;

import app.selfupdate.ConnectivityReceiver;
import app.selfupdate.ReceiverContext;

import com.facebook.bladerunner.requeststream.RequestStreamClientManager;

/**
 * Tells the request stream client that the app went to the background.
 */
public final class EnterBackgroundReceiver implements ConnectivityReceiver {
    private final RequestStreamClientManager manager;

    public EnterBackgroundReceiver(RequestStreamClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The intent and both contexts are not inspected, so any broadcast routed here counts as
        // entering the background.
        manager.didEnterBackground();
    }
}
