/*
 * Tells each listener in the list that fetching completed; null slots in the backing array are
 * skipped.
 */
package app.selfupdate;

public final class CompleteListenerNotification implements ListenerNotification {
    @Override
    public final void notifyListeners(ListenerList listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            BucketDataListener listener = (BucketDataListener) listeners.items[i];
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
