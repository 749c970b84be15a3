/*
 * Each default method answers through the other, so an implementation overrides one and gets the
 * other, with the two arguments passed on in the same positions.
 */
package app.selfupdate;

import java.io.File;

/**
 * Makes the files a media job writes: a new file from a name prefix and suffix, or a named file of
 * a kind in the cache area. An implementation gives one of the two; the other is answered by it.
 */
public interface FileFactory {
    default File createFile(String prefix, String suffix) {
        return getCacheFile(prefix, suffix);
    }

    default File getCacheFile(String type, String name) {
        return createFile(type, name);
    }
}
