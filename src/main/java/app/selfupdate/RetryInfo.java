/*
 * Immutable pair of an attempt number and the exception behind it, made once per retry.
 */
package app.selfupdate;

/**
 * One retry of a transfer: which attempt it is and the error that caused it.
 */
public final class RetryInfo {
    public final int attempt;
    public final Exception cause;

    public RetryInfo(int attempt, Exception cause) {
        this.attempt = attempt;
        this.cause = cause;
    }
}
