package app.selfupdate;

// MissingMediaException — thrown when a required media file is gone.
public final class MissingMediaException extends ProcessingException {

    public MissingMediaException(final String path) {
        // Never retryable; the diagnostic is always MISSING_MEDIA_FILE.
        super("Missing media: " + path, /* retryMightWork= */ false, Diagnostic.MISSING_MEDIA_FILE);
    }
}
