/*
 * Checked exception for video processing failures, carrying whether codec initialisation failed
 * and an optional MediaStats resize status.
 */
package app.selfupdate;

// VideoProcessingException — thrown when the video processing
// pipeline fails. Carries the codec-init flag and video resize status.
public final class VideoProcessingException extends Exception {
    /**
     * Both fields stay public and mutable after construction.
     */
    public boolean mCodecInitError = false;
    public MediaStats mVideoResizeStatus = null;

    /**
     * Leaves the message null, mCodecInitError false and mVideoResizeStatus null.
     */
    public VideoProcessingException() {
    }

    public VideoProcessingException(final String message, final Throwable cause, final boolean codecInitError,
            final MediaStats videoResizeStatus) {
        super(message,cause);
        this.mCodecInitError = codecInitError;
        this.mVideoResizeStatus = videoResizeStatus;
    }

    public VideoProcessingException(final String message, final boolean codecInitError,
            final MediaStats videoResizeStatus) {
        super(message);
        this.mCodecInitError = codecInitError;
        this.mVideoResizeStatus = videoResizeStatus;
    }
}
