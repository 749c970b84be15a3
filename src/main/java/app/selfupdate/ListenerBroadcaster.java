/*
 * Delivers listener notifications asynchronously. Each broadcast copies the listener list and
 * stores the copy in a shared map, keyed by a fresh BroadcastRunnable. That runnable is then
 * submitted to the executor. Because the list is copied, listeners added or removed later do not
 * change that delivery.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

import java.util.ConcurrentModificationException;
import java.util.concurrent.ExecutorService;

public final class ListenerBroadcaster {
    private final ExecutorService executor;
    public final PinMap listeners = new PinMap();

    public ListenerBroadcaster(Injector injector) {
        this.executor = ExecutorProvider.executorService(injector);
    }

    public static void enqueueBroadcast(ListenerBroadcaster broadcaster, ListenerList listeners, ListenerNotification listener) {
        BroadcastRunnable runnable = new BroadcastRunnable(broadcaster, listener);
        // The entry is put before execute and under the map's monitor; the runnable takes the same
        // monitor, so it cannot look up its list before the list is present.
        synchronized (broadcaster.listeners) {
            broadcaster.listeners.put(runnable, listeners);
            broadcaster.executor.execute(runnable);
        }
    }

    public static ListenerList copyOf(ListenerList list) {
        ListenerList copy = new ListenerList();
        if (list != null) {
            int size = list.count;
            ListenerList.ensureCapacity(copy, copy.count + size);
            // For an empty target, both parallel arrays are copied in bulk and count is set to the
            // source size, so 3 listeners give a count of 3. The else branch adds items one by one
            // instead.
            if (copy.count == 0) {
                if (size > 0) {
                    System.arraycopy(list.hashes, 0, copy.hashes, 0, size);
                    System.arraycopy(list.items, 0, copy.items, 0, size);
                    if (copy.count != 0) {
                        throw new ConcurrentModificationException();
                    } else {
                        copy.count = size;
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    copy.add(list.items[i]);
                }
            }
        }
        return copy;
    }

    public final void broadcastDataChanged(ListenerList listeners, FetchEventType eventType, Object params, Object data) {
        Tracer.A03("ListenerBroadcaster.onDataChanged");
        try {
            if (!listeners.isEmpty()) {
                enqueueBroadcast(this, copyOf(listeners), new DataChangedListenerNotification(eventType, params, data));
            }
        } finally {
            Tracer.A02();
        }
    }
}
