/*
 * Turns an upload failure into a retry decision, a status code and a description by walking its
 * cause chain in two passes.
 */
package app.selfupdate;

import com.facebook.http.protocol.ApiErrorResult;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.concurrent.CancellationException;

/**
 * What an upload failure means: a server error with its status, wherever it is in the chain (a retry
 * might work for server faults, 5xx, not for refused requests), a local file that is gone (no
 * retry), a network failure (no answer, so a retry might work), or anything else (no retry).
 */
public final class ExceptionInterpretation {
    public final boolean networkError;
    public final boolean mightRetry;
    public final int statusCode;
    public final String description;

    public ExceptionInterpretation(boolean networkError, boolean mightRetry, int statusCode, String description) {
        this.networkError = networkError;
        this.mightRetry = mightRetry;
        this.statusCode = statusCode;
        this.description = description;
    }

    /** Reads the failure and its causes: an answer from the server decides first, then the first known cause. */
    public static ExceptionInterpretation of(Throwable failure) {
        // First pass: a server answer anywhere in the chain wins, even when it lies beneath an
        // IOException that the second pass would call a network error.
        for (Throwable t = failure; t != null; t = t.getCause()) {
            if (t instanceof ApiErrorException) {
                ApiErrorResult result = ((ApiErrorException) t).getErrorResult();
                // A missing error result counts as status 0. Only 500 and above may retry, e.g.
                // 503 gives true and 400 gives false.
                int status = result == null ? 0 : result.mErrorCode;
                return new ExceptionInterpretation(false, status >= 500, status, String.valueOf(t.getMessage()));
            }
        }
        // Second pass: the outermost recognised cause decides, e.g. a CancellationException
        // wrapping an IOException gives "cancelled".
        for (Throwable t = failure; t != null; t = t.getCause()) {
            // Checked before IOException because both file exceptions are IOExceptions and would
            // otherwise be treated as retryable network errors.
            if (t instanceof NoSuchFileException || t instanceof FileNotFoundException) {
                return new ExceptionInterpretation(false, false, 0, "Missing file: " + t.getMessage());
            }
            if (t instanceof IOException) {
                return new ExceptionInterpretation(true, true, 0, String.valueOf(t));
            }
            if (t instanceof CancellationException) {
                return new ExceptionInterpretation(false, false, 0, "cancelled");
            }
        }
        // If nothing is recognised, the failure is not retried and is described by the outer
        // failure's own text.
        return new ExceptionInterpretation(false, false, 0, String.valueOf(failure));
    }
}
