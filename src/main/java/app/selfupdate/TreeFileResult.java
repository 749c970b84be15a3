/*
 * Value object that TreeFile.commit fills, with the size taken from the file's length at that
 * moment.
 */
package app.selfupdate;

import java.io.File;

/**
 * A tree file once written: the file, its size in bytes and the format version of its contents.
 */
public final class TreeFileResult {
    public final File file;
    public final long size;
    public final int version;

    public TreeFileResult(File file, long size, int version) {
        this.file = file;
        this.size = size;
        this.version = version;
    }
}
