/*
 * Carries one data-change event to every non-null listener in a list. The event type and both
 * arguments are fixed at construction. Each listener therefore receives identical values, passed
 * as the params and data of onDataChanged.
 */
package app.selfupdate;

public final class DataChangedListenerNotification implements ListenerNotification {
    private final FetchEventType eventType;
    private final Object firstArg;
    private final Object secondArg;

    public DataChangedListenerNotification(FetchEventType fetchEventType, Object firstArg, Object secondArg) {
        this.eventType = fetchEventType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void notifyListeners(ListenerList listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            BucketDataListener listener = (BucketDataListener) listeners.items[i];
            if (listener != null) {
                listener.onDataChanged(eventType, firstArg, secondArg);
            }
        }
    }
}
