/*
 * A File subclass. prepare makes sure the parent folder exists, deletes an existing file unless
 * keepContent is set, and then creates the file if it is missing.
 */
package app.selfupdate;

import java.io.File;
import java.io.IOException;

/**
 * A segment file on a given path. prepare() makes its folder and, unless the content is kept,
 * starts it empty.
 */
public final class TempSegmentFile extends File {
    private final boolean keepContent;

    public TempSegmentFile(String path, boolean keepContent) {
        super(path);
        this.keepContent = keepContent;
    }

    public void prepare() throws IOException {
        // The absolute form is needed because a bare relative name such as seg.tmp has no parent,
        // and the folder step would be skipped.
        File folder = getAbsoluteFile().getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        if (!keepContent && exists() && !delete()) {
            throw new IOException("Cannot empty " + this);
        }
        // createNewFile returns false if the file already exists; that result is ignored, so a
        // kept file stays as it was.
        createNewFile();
    }
}
