package app.selfupdate;

import java.io.File;

/**
 * Builds the source an audio pipeline reads a file's samples from.
 */
public final class AudioSourceBuilder {
    private final File file;

    public AudioSourceBuilder(File file) {
        this.file = file;
    }

    public MediaSource build() {
        return new FileMediaSource(file);
    }
}
