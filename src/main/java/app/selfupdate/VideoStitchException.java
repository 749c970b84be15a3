/*
 * Carries a stitch failure's message together with a retry hint and the media stats, and folds
 * both into getMessage so that every log of the exception shows them.
 */
package app.selfupdate;

/**
 * A failed video stitch, with whether it may be retried and the stats gathered up to the failure.
 */
public final class VideoStitchException extends Exception {
    public final boolean retryable;
    public final MediaStats stats;

    public VideoStitchException(String message, boolean retryable, MediaStats stats) {
        super(message);
        this.retryable = retryable;
        this.stats = stats;
    }

    public VideoStitchException(String message, Throwable cause, boolean retryable, MediaStats stats) {
        super(message, cause);
        this.retryable = retryable;
        this.stats = stats;
    }

    @Override
    public String getMessage() {
        // Appends, for example, " (retryable: true, output: false, video failures: 2, audio
        // failures: 0)"; because stats is dereferenced here, both constructors need a non-null
        // stats.
        return super.getMessage() + " (retryable: " + retryable + ", output: " + stats.hasOutput
                + ", video failures: " + stats.videoFailures + ", audio failures: " + stats.audioFailures + ")";
    }
}
