/*
 * Abstracts file-system operations behind an interface that opens files as Source and Sink
 * streams, so implementations can be swapped; DEFAULT is a SystemFileManager.
 */
package app.selfupdate;

import java.io.File;

public interface FileManager {
    public static final FileManager DEFAULT = new SystemFileManager();

    void delete(File file);

    boolean exists(File file);

    void deleteContents(File file);

    Source openForRead(File file);

    Sink openForWrite(File file);

    Sink openForAppend(File file);

    long length(File file);

    void rename(File from, File to);
}
