/*
 * run drops the fragment's reference to this pending task and raises its reset flag; it touches no
 * views itself.
 */
package app.selfupdate;

/** Runs when a React screen stayed paused past its timeout: its surface is rebuilt on resume. */
public final class DeferredResetRunnable implements Runnable {
    private final ReactFragment fragment;

    public DeferredResetRunnable(ReactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pendingRunnable = null;
        fragment.pendingReset = true;
    }
}
