/*
 * Delivers one stored failure to each non-null listener's onFailure. The same Throwable instance,
 * which may be null, reaches every listener in list order.
 */
package app.selfupdate;

public final class ErrorListenerNotification implements ListenerNotification {
    private final Throwable error;

    public ErrorListenerNotification(Throwable error) {
        this.error = error;
    }

    @Override
    public final void notifyListeners(ListenerList listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            BucketDataListener listener = (BucketDataListener) listeners.items[i];
            if (listener != null) {
                listener.onFailure(error);
            }
        }
    }
}
