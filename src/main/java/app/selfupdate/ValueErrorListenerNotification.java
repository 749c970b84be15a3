package app.selfupdate;

/**
 * Delivers a result that arrived together with an error, so listeners receive both in one call.
 */
public final class ValueErrorListenerNotification implements ListenerNotification {
    private final Object value;
    private final Throwable error;

    public ValueErrorListenerNotification(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    @Override
    public final void notifyListeners(ListenerList listeners) {
        // Null slots in the list are skipped.
        for (int i = 0; i < listeners.size(); i++) {
            BucketDataListener listener = (BucketDataListener) listeners.items[i];
            if (listener != null) {
                listener.onResultWithError(value, error);
            }
        }
    }
}
