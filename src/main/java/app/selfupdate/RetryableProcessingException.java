package app.selfupdate;

// RetryableProcessingException — a ProcessingException without a diagnostic.
public final class RetryableProcessingException extends ProcessingException {

    /**
     * retryMightWork comes from the caller; the diagnostic is always null.
     */
    public RetryableProcessingException(final String message, final boolean retryMightWork) {
        super(message, retryMightWork, null);
    }
}
