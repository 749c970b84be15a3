/*
 * Drops the live connection on logout. It passes its client to LithiumClient.onLogout whenever a
 * broadcast is delivered.
 */
package common;

import android.content.Context;
import android.content.Intent;

import app.selfupdate.ConnectivityReceiver;
import app.selfupdate.ReceiverContext;

import com.facebook.reactivesocket.LithiumClient;

/**
 * On logout, drops the live connection made for the user.
 */
public final class LogoutReceiver implements ConnectivityReceiver {
    private final LithiumClient client;

    public LogoutReceiver(LithiumClient client) {
        this.client = client;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The intent and both contexts are ignored, so any broadcast this receiver gets triggers
        // the logout.
        LithiumClient.onLogout(client);
    }
}
