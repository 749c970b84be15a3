/*
 * Passes refreshes to the current listener; with none set, nothing happens.
 */
package app.selfupdate;

/** Delivers refresh requests to the screen's refresh listener. */
public class RefreshHandler {
    public Refreshable listener;

    /** Delivers a pending refresh now. */
    public void flush() {
        // The field is read once, so a listener cleared concurrently can't become null between the
        // check and the call.
        Refreshable current = listener;
        if (current != null) {
            current.onRefresh();
        }
    }
}
