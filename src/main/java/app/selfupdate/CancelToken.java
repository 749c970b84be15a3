/*
 * One-shot cancellation flag. Both methods lock the token, so concurrent cancels produce exactly
 * one winner.
 */
package app.selfupdate;

/**
 * Marks an upload cancelled once; cancelling again reports that it was already cancelled.
 */
public final class CancelToken {
    private boolean cancelled;

    /** True when this call cancelled it, false when it was cancelled before. */
    public synchronized boolean cancel() {
        // Only the first call returns true, so two racing cancels give one true and one false.
        if (cancelled) {
            return false;
        }
        cancelled = true;
        return true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
