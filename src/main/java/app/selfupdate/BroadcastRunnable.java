/*
 * Runs one queued broadcast. When executed, it removes the listener list that
 * ListenerBroadcaster.enqueueBroadcast stored under this runnable, so that list is delivered once.
 * It then hands the list to its notification, unless the list is missing or empty.
 */
package app.selfupdate;

public final class BroadcastRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.fetchcontroller.ListenerBroadcaster$1";
    public final ListenerBroadcaster broadcaster;
    public final ListenerNotification listener;

    public BroadcastRunnable(ListenerBroadcaster broadcaster, ListenerNotification listenerNotification) {
        this.broadcaster = broadcaster;
        this.listener = listenerNotification;
    }

    @Override
    public final void run() {
        ListenerList listeners;
        synchronized (broadcaster.listeners) {
            listeners = (ListenerList) broadcaster.listeners.remove(this);
        }
        if (listeners != null && !listeners.isEmpty()) {
            listener.notifyListeners(listeners);
        }
    }
}
