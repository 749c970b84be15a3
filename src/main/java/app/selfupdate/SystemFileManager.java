/*
 * Maps FileManager calls onto java.io.File and file streams, and turns every failure into an
 * UncheckedIOException so callers need no checked-exception handling. rename and deleteContents
 * build on delete. The two write modes share one opener, which creates missing parent folders
 * first.
 */
package app.selfupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The {@link FileManager} of the device's file system. A file that can't be opened, deleted or
 * renamed fails with an UncheckedIOException naming it.
 */
public class SystemFileManager implements FileManager {
    @Override
    public void delete(File file) {
        // A failed delete counts as an error only if the file is still there, so deleting a file
        // that never existed succeeds silently.
        if (!file.delete() && file.exists()) {
            throw new UncheckedIOException(new IOException("failed to delete " + file));
        }
    }

    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    /** Deletes what the directory holds, its subdirectories with their contents, and keeps it. */
    @Override
    public void deleteContents(File directory) {
        // listFiles returns null when the path is not a directory or can't be read; that is turned
        // into an error rather than treated as an empty folder.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new UncheckedIOException(new IOException("not a readable directory: " + directory));
        }
        for (File file : files) {
            // Recursing first empties each subdirectory, because File.delete refuses a directory
            // that still holds entries.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            delete(file);
        }
    }

    @Override
    public Source openForRead(File file) {
        try {
            return new Source(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Sink openForWrite(File file) {
        return open(file, false);
    }

    @Override
    public Sink openForAppend(File file) {
        return open(file, true);
    }

    private static Sink open(File file, boolean append) {
        File parent = file.getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored; if the folder still can't be made, the
            // FileOutputStream constructor fails and that error is thrown instead.
            parent.mkdirs();
        }
        try {
            return new Sink(new FileOutputStream(file, append));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long length(File file) {
        // File.length returns 0 for a missing file, so a missing file and an empty one look the
        // same here.
        return file.length();
    }

    /** Replaces any file at the target. */
    @Override
    public void rename(File from, File to) {
        // The target is removed first because File.renameTo may refuse to overwrite an existing
        // file; a missing target is fine because delete tolerates it.
        delete(to);
        if (!from.renameTo(to)) {
            throw new UncheckedIOException(new IOException("failed to rename " + from + " to " + to));
        }
    }
}
