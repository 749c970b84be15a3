/*
 * Static helpers for the stores: reading a whole file, making directories, writing a stream
 * through a rename, and pruning numbered version directories.
 */
package app.selfupdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * File helpers of the language pack and resource stores.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** Makes the directory (and its parents) unless it is there. */
    public static void ensureDir(File dir) throws IOException {
        // The last isDirectory check covers another thread making the directory between the first
        // check and mkdirs, in which case mkdirs returns false.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create directory " + dir);
        }
    }

    /**
     * Writes the stream to the file through a temporary file of its own, so the file appears whole
     * even when two writers of the same file run at once (the last one's bytes stay).
     */
    public static void writeStream(File file, InputStream in) throws IOException {
        // The temp file is made in the target's own directory, so the rename stays on one
        // filesystem.
        File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
        try (InputStream source = in; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot write " + file);
        }
    }

    /**
     * In a directory of numbered version directories: without a file name, deletes every version
     * directory but the given ones; with one, deletes that file from each of the given versions.
     */
    public static void deleteFiles(File dir, String fileName, int... versions) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            boolean listed = false;
            for (int version : versions) {
                // Names are compared as decimal strings, so a directory named "07" does not match
                // version 7.
                listed |= child.getName().equals(Integer.toString(version));
            }
            // Example with versions 3 and 4 in a directory holding 2, 3 and 4: with no file name,
            // 2 is removed whole; with "a.bin", 3/a.bin and 4/a.bin are deleted and 2 is left
            // alone.
            if (fileName == null && !listed) {
                deleteRecursively(child);
            } else if (fileName != null && listed) {
                new File(child, fileName).delete();
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
