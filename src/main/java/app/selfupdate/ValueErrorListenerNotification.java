package app.selfupdate;

/**
 * Delivers a failed fetch's params together with its error, so listeners receive both in one call.
 */
public final class ValueErrorListenerNotification implements ListenerNotification {
    private final Object fetchParams;
    private final Throwable error;

    public ValueErrorListenerNotification(Object fetchParams, Throwable error) {
        this.fetchParams = fetchParams;
        this.error = error;
    }

    @Override
    public final void notifyListeners(ListenerList listeners) {
        // Null slots in the list are skipped.
        for (int i = 0; i < listeners.size(); i++) {
            BucketDataListener listener = (BucketDataListener) listeners.items[i];
            if (listener != null) {
                listener.onResultWithError(fetchParams, error);
            }
        }
    }
}
