/*
 * Wraps a cause together with an int type. The constructor accepts any int, and the cause becomes
 * the exception's cause.
 */
package app.selfupdate;

/**
 * A playback failure and where it came from: {@link #type} 0 a source, 1 a renderer, 2 anything
 * unexpected.
 */
public final class PlaybackException extends Exception {
    public final int type;

    public PlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
