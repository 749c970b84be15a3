/*
 * Reads byte values from files under a "relay_cache" directory in the given parent, one file per
 * key, keeping nothing in memory.
 */
package app.selfupdate;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Values by key, each kept in a file of a directory. */
public final class KeyValueStore {
    private final File dir;

    public KeyValueStore(File parent) {
        this.dir = new File(parent, "relay_cache");
    }

    private File file(String key) {
        // The file name is the key's hashCode in hex, so "a" (hash 97) maps to "61", and keys with
        // equal hash codes map to one file.
        return new File(dir, Integer.toHexString(key.hashCode()));
    }

    public boolean hasKey(String key) {
        return file(key).exists();
    }

    /** The value, or null when the key has none. */
    public byte[] getBytes(String key) {
        try {
            // A read error gives null, just as a missing file does.
            return hasKey(key) ? Files.readAllBytes(file(key).toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
