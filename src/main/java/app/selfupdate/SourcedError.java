/*
 * A LoaderError that also records the ErrorSource it came from, and passes its message up to
 * LoaderError.
 */
package app.selfupdate;

public final class SourcedError extends LoaderError {
    public final ErrorSource source;

    public SourcedError(ErrorSource errorSource, String message) {
        super(message);
        this.source = errorSource;
    }
}
