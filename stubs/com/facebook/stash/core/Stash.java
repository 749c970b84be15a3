// Stands in for com.facebook.stash.core.Stash (the app maker's file stash library): named files in one directory.
package com.facebook.stash.core;

import java.io.File;

/**
 * A directory of files kept by key: insert gives the file to write a key's data to, getResource
 * the file that holds it.
 */
public class Stash {
    private final File directory;

    public Stash(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    public File insert(String key) {
        return new File(directory, key);
    }

    public File getResource(String key) {
        return new File(directory, key);
    }
}
