/*
 * Holds the current title bar in a volatile field, so get on any thread sees the latest value set.
 */
package app.selfupdate;

/** The title bar of the fragment host showing now (service 10182), or null when none is. */
public class LoadingStateProvider implements LazyProvider {
    private volatile LoadingState current;

    @Override
    public Object get() {
        return this.current;
    }

    public void setCurrent(LoadingState state) {
        this.current = state;
    }

    /** Forgets the host's title bar if it is still the current one. */
    public synchronized void clear(LoadingState state) {
        // The identity check stops a host that was replaced from clearing the bar of the host that
        // replaced it.
        if (this.current == state) {
            this.current = null;
        }
    }
}
