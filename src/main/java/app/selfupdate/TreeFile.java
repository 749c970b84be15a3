/*
 * Calls go in order: open, then write to getFile, then optionally commit, then close; close
 * deletes the temp file unless commit ran first.
 */
package app.selfupdate;

import java.io.File;
import java.io.IOException;

/**
 * A file a tree is written to: open gives a new file with the base name in the feed's tree
 * directory, commit makes it the result, close removes a file that was not committed.
 */
public final class TreeFile {
    private final File directory;
    private final String baseName;
    private File file;
    private boolean committed;

    TreeFile(File directory, String baseName) {
        this.directory = directory;
        this.baseName = baseName;
    }

    public void open() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // createTempFile adds a unique part between the prefix and ".tree", so repeated opens with
        // the same base name do not overwrite each other.
        file = File.createTempFile(baseName + "_", ".tree", directory);
    }

    public File getFile() {
        return file;
    }

    public TreeFileResult commit(int version) {
        committed = true;
        // The size is read from disk at commit, so all writes must be finished before commit is
        // called.
        return new TreeFileResult(file, file.length(), version);
    }

    public void close() {
        if (!committed && file != null) {
            file.delete();
        }
    }
}
