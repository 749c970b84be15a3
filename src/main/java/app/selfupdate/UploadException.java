package app.selfupdate;

// UploadException — checked exception with a message and optional cause.
public final class UploadException extends Exception {

    /**
     * Checked, so callers must catch or declare it.
     */
    public UploadException(final String message) {
        super(message);
    }

    public UploadException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
