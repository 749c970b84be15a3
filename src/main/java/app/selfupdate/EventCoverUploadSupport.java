/*
 * Retry state for event cover uploads. Its failure classifier is built on the uploader provider,
 * and whether retrying is on comes from the media preferences. Each wait before a retry is first
 * reported as a soft error.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

import java.util.concurrent.Semaphore;

/**
 * The retry policy of one upload or chunk (see RetryPolicy and RetryState), made for each by the upload support
 * module: failures are classified by the upload provider's error states, retrying starts as the
 * user's media upload preferences say, and each retry is reported to the injector's error reporter.
 */
public final class EventCoverUploadSupport extends RetryState {
    private final AdapterRegistry adapterRegistry;

    public EventCoverUploadSupport(AdapterRegistry adapterRegistry, MediaPrefsProvider mediaPrefsProvider,
            APAProviderShape0S0000000 uploaderProvider) {
        super(new FailureClassifier(uploaderProvider));
        this.adapterRegistry = adapterRegistry;
        // Read once here, so later preference changes do not reach this instance.
        this.retryEnabled = mediaPrefsProvider.isRetryEnabled();
    }

    /**
     * Reports before delegating, so the report goes out even if the wait is then cancelled; with
     * failureCount 0 the message reads "failure 1: " followed by the state's text.
     */
    @Override
    protected void waitToRetry(ErrorState state, boolean enabled, Semaphore cancel) {
        ((ErrorReporter2) ServiceLocator.lookup(-1, 9850, adapterRegistry.provider)).softReport("upload_retry",
                "failure " + (failureCount + 1) + ": " + state);
        super.waitToRetry(state, enabled, cancel);
    }
}
