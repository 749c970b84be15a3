/*
 * Keeps three lists under the object's lock: an outbox of signals waiting for the connection, the
 * data registrations and the connection registrations. sendSignal adds to the outbox, and the
 * connection drains it with takeSignals. onConnectionChanged and onData copy their registration
 * list under the lock, then post to each registration's executor outside it. Callbacks therefore
 * never run while the lock is held, and a slow callback cannot block senders or registration.
 */
package com.facebook.livefeed.client;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Client of the live feed connection. Signals sent while no connection carries them wait in the
 * outbox, in order; data and connection callbacks are registered with the executor they run on.
 */
public class LiveFeedClient {

    /** A callback and the executor it is called on, one call at a time in the order of the events. */
    public static final class Registration {
        public final Object callback;
        public final Executor executor;

        Registration(Object callback, Executor executor) {
            this.callback = callback;
            // Guava's sequential executor runs one task at a time, in submission order, on top of
            // the given executor. Even on a thread pool, one registration's events are therefore
            // delivered one after another.
            this.executor = MoreExecutors.newSequentialExecutor(executor);
        }
    }

    /** The injection scope the client's helpers are looked up in. */
    public final Object A00;

    /**
     * Signals in the order sendSignal received them; takeSignals is the only thing that removes
     * them.
     */
    private final List<Object> outbox = new ArrayList<>();
    private final List<Registration> dataCallbacks = new ArrayList<>();
    private final List<Registration> connectionCallbacks = new ArrayList<>();

    public LiveFeedClient(Object scope) {
        this.A00 = scope;
    }

    /** Queues the signal (a {@link Signals} or a thrift payload) for the connection. */
    public synchronized void sendSignal(Object signal) {
        this.outbox.add(signal);
    }

    public synchronized void registerDataCallback(Object dataCallback, Executor executor) {
        this.dataCallbacks.add(new Registration(dataCallback, executor));
    }

    public synchronized void registerConnectionCallbacks(Object callbacks, Executor executor) {
        this.connectionCallbacks.add(new Registration(callbacks, executor));
    }

    /** The connection takes the queued signals to send: they leave the outbox, in order. */
    public synchronized List<Object> takeSignals() {
        // The copy and the clear happen under the same lock. A signal sent concurrently therefore
        // lands in either this batch or the next, never both and never neither.
        List<Object> signals = new ArrayList<>(this.outbox);
        this.outbox.clear();
        return signals;
    }

    /** The connection came up, or went down: each registered callback is told on its executor. */
    public void onConnectionChanged(boolean connected) {
        List<Registration> registrations;
        // The list is copied under the lock so that a registration made during dispatch cannot
        // cause a ConcurrentModificationException. A callback registered after the copy misses
        // this event.
        synchronized (this) {
            registrations = new ArrayList<>(this.connectionCallbacks);
        }
        for (Registration registration : registrations) {
            // Connection registrations must hold ConcurrentModificationException-free
            // ConnectionCallbacks objects; any other kind of object makes this cast throw.
            ConnectionCallbacks callbacks = (ConnectionCallbacks) registration.callback;
            registration.executor.execute(() -> {
                if (connected) {
                    callbacks.onConnected();
                } else {
                    // The disconnect reason passed on is always the fixed text "connection lost".
                    callbacks.onDisconnected("connection lost");
                }
            });
        }
    }

    /** The server pushed data on the topic: each data callback registered for it takes it on its executor. */
    public void onData(String topic, Object value) {
        List<Registration> registrations;
        synchronized (this) {
            registrations = new ArrayList<>(this.dataCallbacks);
        }
        for (Registration registration : registrations) {
            Data data = (Data) registration.callback;
            // Only registrations whose Data topic equals the pushed topic get the value. Several
            // may match, and each gets it on its own executor.
            if (data.topic.equals(topic)) {
                registration.executor.execute(() -> data.deliver(value));
            }
        }
    }
}
