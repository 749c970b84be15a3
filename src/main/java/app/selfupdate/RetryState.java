/*
 * RetryPolicy subclass with its own enabled flag and cancel semaphore: handleFailure runs the
 * inherited backoff with active and cancelSemaphore rather than the base retryEnabled and
 * retryPolicyListener, while both paths share the inherited failure count.
 */
package app.selfupdate;

import java.util.concurrent.Semaphore;

/**
 * The retry policy of one upload as the business uploader holds it: whether it retries (active),
 * the semaphore a cancel releases, and its error handler (the policy's failure classifier), whose
 * error states it handles by the policy's backoff.
 */
public class RetryState extends RetryPolicy {
    /**
     * The same object as the inherited failureClassifier.
     */
    public final FailureClassifier errorHandler;
    public boolean active;
    public Semaphore cancelSemaphore;

    public RetryState(FailureClassifier failureClassifier) {
        super(failureClassifier);
        this.errorHandler = failureClassifier;
    }

    public void handleFailure(ErrorState state) {
        // Throws as waitToRetry does; a normal return means the wait is over and the caller may
        // try again.
        waitToRetry(state, active, cancelSemaphore);
    }
}
