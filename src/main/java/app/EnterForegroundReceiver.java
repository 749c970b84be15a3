/*
 * Connectivity receiver that forwards each broadcast it receives to the request stream manager as
 * a return to the foreground.
 */
package app;

import android.content.Context;
import android.content.Intent;

import app.selfupdate.ConnectivityReceiver;
import app.selfupdate.ReceiverContext;

import com.facebook.bladerunner.requeststream.RequestStreamClientManager;

/**
 * Tells the request stream client that the app is coming back to the foreground.
 */
public final class EnterForegroundReceiver implements ConnectivityReceiver {
    private final RequestStreamClientManager manager;

    public EnterForegroundReceiver(RequestStreamClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The intent and both contexts are not inspected, so any broadcast routed here counts as
        // coming back to the foreground.
        manager.willEnterForeground();
    }
}
