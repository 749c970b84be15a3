/*
 * The add methods put an action and its receiver into an insertion-ordered map. build snapshots
 * that map, makes an IntentFilter of its actions and a BroadcastReceiver that dispatches by
 * action, and passes both with the handler to a TabLifecycleHelper. Because build copies the map,
 * one builder can build several registrations, and receivers added afterwards do not reach one
 * already built.
 */
package app.selfupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the receivers of a set of broadcast actions (one receiver per action) and the handler
 * they run on (the main thread unless set), and builds the receiver registration from them. The
 * registered receiver hands each broadcast to the receiver of its action.
 */
public class BroadcastReceiverBuilder {
    private final Context context;
    private final Map<String, ConnectivityReceiver> receivers = new LinkedHashMap<>();
    private Handler handler;

    public BroadcastReceiverBuilder(Context context) {
        this.context = context;
    }

    public BroadcastReceiverBuilder addAction(String action, ConnectivityReceiver receiver) {
        // A second receiver for the same action replaces the first, so one action never has two
        // targets.
        this.receivers.put(action, receiver);
        return this;
    }

    public BroadcastReceiverBuilder addReceiver(String action, ConnectivityReceiver receiver) {
        return addAction(action, receiver);
    }

    public BroadcastReceiverBuilder addActionReceiver(String action, ConnectivityReceiver receiver) {
        return addAction(action, receiver);
    }

    public BroadcastReceiverBuilder setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /** The registration of the collected receivers; nothing is registered until it is. */
    public TabLifecycleHelper build() {
        // The copy keeps later addAction calls from changing what an already built receiver
        // dispatches to.
        Map<String, ConnectivityReceiver> byAction = new LinkedHashMap<>(this.receivers);
        IntentFilter filter = new IntentFilter();
        for (String action : byAction.keySet()) {
            filter.addAction(action);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityReceiver target = byAction.get(intent.getAction());
                // The null check skips an intent whose action has no entry, such as one with a
                // null action. The third argument passed to onReceive is always null.
                if (target != null) {
                    target.onReceive(context, intent, null);
                }
            }
        };
        return new TabLifecycleHelper(this.context, receiver, filter, this.handler);
    }
}
