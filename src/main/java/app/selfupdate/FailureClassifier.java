/*
 * Wraps a failure in an ErrorState from the assisted provider: the state is created first, then
 * the failure is recorded on it. handle is the same call under a second name.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/**
 * Turns a failure into the error state the retry policy decides on, through the assisted provider
 * of error states.
 */
public final class FailureClassifier {
    private final APAProviderShape0S0000000 provider;

    public FailureClassifier(APAProviderShape0S0000000 provider) {
        this.provider = provider;
    }

    /** The failure's error state, logged with its stack trace when withStackTrace is set. */
    public ErrorState classify(Throwable failure, boolean withStackTrace) {
        ErrorState state = provider.createErrorState(null, withStackTrace);
        // recordException takes an Exception, so an Error or other non-Exception Throwable is
        // wrapped in a RuntimeException whose cause is the original.
        state.recordException(failure instanceof Exception ? (Exception) failure : new RuntimeException(failure));
        return state;
    }

    /** The same, as the business uploader's error handler is called. */
    public ErrorState handle(Throwable failure, boolean withStackTrace) {
        return classify(failure, withStackTrace);
    }
}
