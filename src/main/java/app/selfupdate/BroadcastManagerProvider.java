/*
 * Wraps a Context. Sending pins each intent to the app's own package before broadcasting, and the
 * four builder methods each return a new BroadcastReceiverBuilder on the same context.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast manager (service 26260): sends broadcasts to this app's own receivers and
 * makes the builders that register them.
 */
public class BroadcastManagerProvider {
    private final Context context;

    public BroadcastManagerProvider(Context context) {
        this.context = context;
    }

    /** Sends the intent to this app's receivers only. */
    public void sendBroadcast(Intent intent) {
        // setPackage changes the caller's intent, so that intent stays limited to this package if
        // the caller sends it again.
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    public void send(Intent intent) {
        sendBroadcast(intent);
    }

    public BroadcastReceiverBuilder newBuilder() {
        return new BroadcastReceiverBuilder(this.context);
    }

    public BroadcastReceiverBuilder newReceiverBuilder() {
        return newBuilder();
    }

    public BroadcastReceiverBuilder obtainReceiverBuilder() {
        return newBuilder();
    }

    public BroadcastReceiverBuilder getReceiverBuilder() {
        return newBuilder();
    }
}
