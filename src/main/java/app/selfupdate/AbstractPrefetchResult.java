/*
 * Records how a prefetch ended, exactly once, under the object's lock: the first of setSuccess,
 * setFailure or cancel wins and stamps the end time, and any later call changes nothing and
 * returns false. Each finishing call wakes the threads waiting on this object.
 */
package app.selfupdate;

import java.util.concurrent.CancellationException;

/**
 * A prefetch that finishes later: it succeeds, fails with a cause, or is cancelled, once; the
 * times are taken when it starts and ends.
 */
public abstract class AbstractPrefetchResult extends PrefetchResult {
    private boolean finished;
    private Throwable failure;

    /**
     * The start time is taken at construction, so it marks when the result object was made.
     */
    protected AbstractPrefetchResult() {
        this.startTime = System.currentTimeMillis();
    }

    public synchronized boolean setSuccess() {
        if (finished) {
            return false;
        }
        finished = true;
        succeeded = true;
        endTime = System.currentTimeMillis();
        notifyAll();
        return true;
    }

    public synchronized boolean setFailure(Throwable cause) {
        if (finished) {
            return false;
        }
        finished = true;
        failure = cause;
        endTime = System.currentTimeMillis();
        notifyAll();
        return true;
    }

    /** Stops a prefetch that has not finished; it then counts as failed. */
    public boolean cancel() {
        return setFailure(new CancellationException("Prefetch cancelled"));
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized Throwable getFailure() {
        return failure;
    }
}
