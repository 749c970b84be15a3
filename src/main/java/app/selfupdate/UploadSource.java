/*
 * Immutable: the file, byte range and index are all fixed at construction.
 */
package app.selfupdate;

import java.io.File;

/**
 * One piece of a file to send: its byte range in the file and its index among the pieces.
 */
public final class UploadSource {
    public final File file;
    public final long offset;
    public final long length;
    public final int index;

    public UploadSource(File file, long offset, long length, int index) {
        this.file = file;
        this.offset = offset;
        this.length = length;
        this.index = index;
    }
}
