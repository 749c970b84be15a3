/*
 * Wraps one receiver, filter and handler behind a registered flag, so registering and
 * unregistering are idempotent; start() just calls register(). Both methods are synchronized, so
 * concurrent calls can't register twice or unregister a receiver that isn't registered.
 */
package app.selfupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * A receiver registration for this app's own broadcasts: registered by register() (or start())
 * on the given handler's thread, until unregister().
 */
public class TabLifecycleHelper {
    private final Context context;
    private final BroadcastReceiver receiver;
    private final IntentFilter filter;
    private final Handler handler;
    private boolean registered;

    public TabLifecycleHelper(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler handler) {
        this.context = context;
        this.receiver = receiver;
        this.filter = filter;
        this.handler = handler;
    }

    public synchronized void register() {
        if (!registered) {
            // The null permission means senders need none. RECEIVER_NOT_EXPORTED shuts out
            // broadcasts from other apps, and the handler decides which thread onReceive runs on.
            context.registerReceiver(receiver, filter, null, handler, Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    public void start() {
        register();
    }

    public synchronized void unregister() {
        if (registered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered; the flag check avoids that.
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
