// Stands in for com.facebook.compactdisk.current.FileResource (the native disk cache library's file entry).
package com.facebook.compactdisk.current;

import java.io.File;

/**
 * A file of a disk cache entry, to be written or read at its path.
 */
public final class FileResource {
    private final File file;

    public FileResource(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getPath();
    }
}
