/*
 * Keeps one event hub per application injector and, when a kind is dispatched, runs every task
 * subscribed to it. Building the hub registers a connectivity receiver on the application context.
 * That receiver dispatches TYPE_DEFAULT whenever a connectivity change leaves the device
 * connected. Tasks run synchronously on the dispatching thread, which for these network events is
 * the main thread where the receiver is called.
 */
package X;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import com.facebook.common.network.FbNetworkManager;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the tasks subscribed to a kind of device event (for example the network coming back) each
 * time that event happens. One per application injector, which watches the device's network: a
 * connectivity change that leaves the device connected is the network coming back
 * ({@link AbrState#TYPE_DEFAULT}).
 */
public final class EventSubscriber {
    /**
     * A WeakHashMap is not thread-safe, so getInstance reads and fills it only while holding its
     * monitor.
     */
    private static final Map<Object, EventSubscriber> BY_APPLICATION = new WeakHashMap<>();

    /**
     * Each kind gets a copy-on-write list, so a task can subscribe while a dispatch is iterating;
     * a dispatch already under way does not see the new task.
     */
    private final Map<Integer, List<Runnable>> tasks = new ConcurrentHashMap<>();

    private EventSubscriber(Injector injector) {
        ContextProvider.getApplicationContext(injector).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity broadcasts also arrive when the network is lost; only those after
                // which the network manager reports a connection are dispatched.
                if (FbNetworkManager.getInstance(ServiceLocator.get(context)).isConnected()) {
                    dispatch(AbrState.TYPE_DEFAULT);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static EventSubscriber getInstance(Injector injector) {
        synchronized (BY_APPLICATION) {
            Injector application = injector.getApplicationInjector();
            // Keyed by the application injector, not the given one, so all injectors of one
            // application share one hub and one receiver.
            return BY_APPLICATION.computeIfAbsent(application, k -> new EventSubscriber(application));
        }
    }

    public void subscribe(Integer kind, Runnable task) {
        tasks.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(task);
    }

    /** The event of that kind happened: runs its tasks. */
    public void dispatch(Integer kind) {
        List<Runnable> subscribed = tasks.get(kind);
        if (subscribed != null) {
            for (Runnable task : subscribed) {
                // A task that throws stops the rest of this dispatch, and the exception propagates
                // to the caller.
                task.run();
            }
        }
    }
}
