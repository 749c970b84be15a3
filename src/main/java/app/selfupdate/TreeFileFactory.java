/*
 * Every TreeFile it makes shares one directory under the app's files dir; that directory is
 * created only when a file is opened.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;

/**
 * Makes the files the feed database writes trees to (service 33785), in the app's "feed_trees"
 * directory.
 */
public final class TreeFileFactory {
    public final File directory;

    public TreeFileFactory(Context context) {
        this.directory = new File(context.getFilesDir(), "feed_trees");
    }

    public TreeFile create(String baseName) {
        return new TreeFile(directory, baseName);
    }
}
