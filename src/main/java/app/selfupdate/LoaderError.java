/*
 * An IOException subtype carrying only a message, so any IOException handler catches it.
 */
package app.selfupdate;

import java.io.IOException;

/**
 * A failure to load media for playback.
 */
public class LoaderError extends IOException {
    public LoaderError(String message) {
        super(message);
    }
}
