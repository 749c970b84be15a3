/*
 * One kind of callback applied to every listener in a list.
 */
package app.selfupdate;

public interface ListenerNotification {
    void notifyListeners(ListenerList listeners);
}
