/*
 * Two kinds of policy share this class: one with a failure classifier for upload steps, and one
 * with a scope for posts. The upload path keeps failureCount across calls and never resets it
 * here, so one instance covers one run of retries. Each call to it either returns after its wait,
 * meaning try again, or throws.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PendingStory;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * When a step that failed is tried again. For an upload step: each recorded failure waits the next
 * backoff time before the caller tries again; a failure that cannot work on another try, one
 * recorded while retrying is off, or one past the last backoff time is rethrown. A permit released
 * on the semaphore (a cancel) ends the wait with a CancellationException. The pending-story checks
 * (service 40998) are a retry policy of posts: the store reads their clock and retry window through
 * the policy's scope.
 */
public class RetryPolicy {
    /**
     * The waits after the first, second and third failure; the array length is also the retry
     * limit, so adding an entry allows one more retry.
     */
    public static final long[] BACKOFF_TIMES_MS = {500L, 1000L, 2000L};

    public final FailureClassifier failureClassifier;
    /** The scope a post's retry window is read in; null for an upload step's policy. */
    public final ScopeState $ul_mInjectionContext;
    /**
     * Read by recordFailure; while false, the next failure is rethrown at once.
     */
    public boolean retryEnabled;
    /**
     * Null means a plain sleep that no cancel can end early.
     */
    public Semaphore retryPolicyListener;
    public int failureCount;

    public RetryPolicy(FailureClassifier failureClassifier) {
        this.failureClassifier = failureClassifier;
        this.$ul_mInjectionContext = null;
    }

    /**
     * Post constructor: there is no failure classifier, only the scope in which isRetryable looks
     * up the store.
     */
    public RetryPolicy(ScopeState scope) {
        this.failureClassifier = null;
        this.$ul_mInjectionContext = scope;
    }

    /** Whether a failed publish of the session may be tried again: its post is still pending. */
    public boolean isRetryable(String sessionId) {
        // A null story, for example for an unknown session id, means the publish is not retryable.
        PendingStory story = ((PendingStoryStore) ServiceLocator.lookup(-1, 41027, this.$ul_mInjectionContext)).getStory(sessionId);
        return story != null && StoryChecker.isStoryPending(story);
    }

    public void recordFailure(ErrorState state) {
        waitToRetry(state, retryEnabled, retryPolicyListener);
    }

    /** Counts the failure and waits its backoff time, or rethrows it (see the class comment). */
    protected void waitToRetry(ErrorState state, boolean enabled, Semaphore cancel) {
        // Counted before the checks, so a rethrown failure still raises the count.
        failureCount++;
        // Trace: failures 1, 2 and 3 wait 500, 1000 and 2000 ms; the fourth finds 4 > 3 and
        // rethrows, as does any failure while disabled or one the state marks as not retryable.
        if (!enabled || !state.isRetryable() || failureCount > BACKOFF_TIMES_MS.length) {
            throw state.error;
        }
        // failureCount is between 1 and the array length here, so the index is always in range.
        long waitMs = BACKOFF_TIMES_MS[failureCount - 1];
        try {
            if (cancel != null) {
                // tryAcquire returns true only if a permit appears within the wait, which is the
                // cancel signal, and it takes that permit; returning false on timeout ends the
                // wait so the caller retries.
                if (cancel.tryAcquire(waitMs, TimeUnit.MILLISECONDS)) {
                    throw new CancellationException("Cancelled while waiting to retry");
                }
            } else {
                Thread.sleep(waitMs);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up still sees the interrupt.
            Thread.currentThread().interrupt();
            throw new CancellationException("Interrupted while waiting to retry");
        }
    }
}
