/*
 * Adds no state; it passes the code, cause and message to DownloadException, so handlers of that
 * type also catch it.
 */
package app.selfupdate;

/**
 * The downloaded APK could not be opened or checked.
 */
public final class VerifyException extends DownloadException {
    public VerifyException(String code, Throwable cause, String message) {
        super(code, cause, message);
    }
}
