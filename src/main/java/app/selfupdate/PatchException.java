/*
 * A download failure that carries the same code, cause and message as its base exception.
 */
package app.selfupdate;

/**
 * Applying the downloaded diff to the installed APK failed.
 */
public final class PatchException extends DownloadException {
    public PatchException(String code, Throwable cause, String message) {
        super(code, cause, message);
    }
}
