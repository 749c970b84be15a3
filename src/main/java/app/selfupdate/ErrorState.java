/*
 * Holds the most recent exception of an upload step as a throwable RuntimeException. From the same
 * stored cause it derives an API error code, a retry hint and a log text. recordException may be
 * called again, and each call replaces both the cause and the wrapped error.
 */
package app.selfupdate;

import com.facebook.http.protocol.ApiErrorResult;

/**
 * The last failure of an upload step: the error (checked ones wrapped, so it can be rethrown),
 * its API error code (0 without one) and whether another try might work. Logged as the error, or
 * as its stack trace when made with withStackTrace.
 */
public final class ErrorState {
    /**
     * Public and mutable; it stays null until a failure is recorded.
     */
    public RuntimeException error;
    private Exception cause;
    private final boolean withStackTrace;

    /**
     * A null initial leaves error and cause null, so getErrorCode returns 0 and isRetryable
     * returns false until recordException runs.
     */
    public ErrorState(Exception initial, boolean withStackTrace) {
        this.withStackTrace = withStackTrace;
        if (initial != null) {
            recordException(initial);
        }
    }

    public void recordException(Exception exception) {
        this.cause = exception;
        this.error = exception instanceof RuntimeException ? (RuntimeException) exception
                : new UploadFailureException(exception);
    }

    /** The API error code of the failure, or 0. */
    public int getErrorCode() {
        // Walks the cause chain from the original exception, so an ApiErrorException wrapped
        // inside another still yields its code; the first one met decides, even when its result is
        // null.
        for (Throwable t = cause; t != null; t = t.getCause()) {
            if (t instanceof ApiErrorException) {
                ApiErrorResult result = ((ApiErrorException) t).getErrorResult();
                return result == null ? 0 : result.mErrorCode;
            }
        }
        return 0;
    }

    /** Network failures and server faults may work on another try. */
    public boolean isRetryable() {
        // ExceptionInterpretation judges the original exception, not the UploadFailureException
        // wrapper.
        return cause != null && ExceptionInterpretation.of(cause).mightRetry;
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" when nothing has been recorded.
        return withStackTrace && cause != null ? android.util.Log.getStackTraceString(cause) : String.valueOf(cause);
    }
}
