/*
 * Wraps a device file so it can be passed wherever a MediaSource is taken.
 */
package app.selfupdate;

import java.io.File;

/**
 * Media read from a file on this device.
 */
public final class FileMediaSource implements MediaSource {
    public final File file;

    public FileMediaSource(File file) {
        this.file = file;
    }
}
