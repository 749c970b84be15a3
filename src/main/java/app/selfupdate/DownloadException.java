/*
 * The base failure of the update steps, carrying a short code beside its message and an optional
 * cause.
 */
package app.selfupdate;

/**
 * An update step failed; code names the failure in logs and on the failed operation.
 */
public class DownloadException extends Exception {
    /**
     * Set by every constructor; subclasses such as DownloadFailedException build it from their own
     * input.
     */
    public final String code;

    public DownloadException(String code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(String code, Throwable cause, String message) {
        super(message, cause);
        this.code = code;
    }
}
