/*
 * Holds a fetch's latest outcome and notifies on each change: onFetchStarted clears both fields
 * and onFetchEnded stores them, then the listener is told before the view runs.
 */
package app.selfupdate;

/**
 * The state of a surface's data fetch: the data or the failure it ended with (both null while it
 * runs). The screen's state listener and the surface's view hear each change.
 */
public final class StateHandler {
    public FetchStateListener listener;
    public Runnable view;
    public Object data;
    public Throwable error;

    public void onFetchStarted() {
        this.data = null;
        this.error = null;
        changed();
    }

    public void onFetchEnded(Object data, Throwable error) {
        this.data = data;
        this.error = error;
        changed();
    }

    /**
     * Both receivers are optional and a null one is skipped; the listener goes first, so it reads
     * the new fields before the view runnable runs.
     */
    private void changed() {
        if (this.listener != null) {
            this.listener.onStateChanged(this);
        }
        if (this.view != null) {
            this.view.run();
        }
    }
}
