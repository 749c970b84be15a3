package app.selfupdate;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * When an upload step that failed is tried again: each recorded failure waits the next backoff
 * time before the caller tries again; a failure that cannot work on another try, one recorded
 * while retrying is off, or one past the last backoff time is rethrown. A permit released on the
 * semaphore (a cancel) ends the wait with a CancellationException.
 */
public class RetryPolicy {
    public static final long[] BACKOFF_TIMES_MS = {500L, 1000L, 2000L};

    public final FailureClassifier failureClassifier;
    public boolean retryEnabled;
    public Semaphore retryPolicyListener;
    public int failureCount;

    public RetryPolicy(FailureClassifier failureClassifier) {
        this.failureClassifier = failureClassifier;
    }

    public void recordFailure(ErrorState state) {
        failureCount++;
        if (!retryEnabled || !state.isRetryable() || failureCount > BACKOFF_TIMES_MS.length) {
            throw state.error;
        }
        long waitMs = BACKOFF_TIMES_MS[failureCount - 1];
        try {
            if (retryPolicyListener != null) {
                if (retryPolicyListener.tryAcquire(waitMs, TimeUnit.MILLISECONDS)) {
                    throw new CancellationException("Cancelled while waiting to retry");
                }
            } else {
                Thread.sleep(waitMs);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CancellationException("Interrupted while waiting to retry");
        }
    }
}
