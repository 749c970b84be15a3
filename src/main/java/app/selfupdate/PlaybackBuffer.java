package app.selfupdate;

/**
 * The media buffered ahead of playback, as far as ABR needs it.
 */
public interface PlaybackBuffer {
    /** True once the buffer has reached its target. */
    boolean isBufferFilled();
}
