/*
 * Base checked exception for processing failures, recording whether a retry might work and an
 * optional Diagnostic.
 */
package app.selfupdate;

// ProcessingException — base exception class for the video processing pipeline.
public class ProcessingException extends Exception {
    public final boolean mRetryMightWork;
    public final Diagnostic mDiagnostic;

    public ProcessingException(final String message, final Throwable cause, final boolean retryMightWork) {
        super(message, cause);
        this.mRetryMightWork = retryMightWork;
        // Exceptions built with a cause never carry a diagnostic; mDiagnostic stays null for them.
        this.mDiagnostic = null;
    }

    public ProcessingException(final String message, final boolean retryMightWork,
            final Diagnostic diagnostic) {
        super(message);
        this.mRetryMightWork = retryMightWork;
        this.mDiagnostic = diagnostic;
    }
}
