/*
 * Adds to ThrottledProgress only the listener, which is final from construction.
 */
package app.selfupdate;

/**
 * Throttled progress (see ThrottledProgress) passed on to a listener; a null listener hears
 * nothing.
 */
public final class ProgressHolder extends ThrottledProgress {
    public final ProgressListener listener;

    public ProgressHolder(ProgressListener listener) {
        this.listener = listener;
    }
}
