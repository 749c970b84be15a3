/*
 * Tracks write locks and commits per key in two sets, with every method synchronized on the cache.
 * A writer calls insertAndLock, writes the file, optionally calls commit, then calls unlock, which
 * either keeps the file or deletes it.
 */
package app.selfupdate;

import com.facebook.compactdisk.current.FileResource;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * A disk cache of files by key in one folder. An entry is written while its key is locked; one
 * that was not committed before the key is unlocked is dropped.
 */
public final class CompactDiskCache {
    private final File directory;
    private final Set<String> locked = new HashSet<>();
    private final Set<String> committed = new HashSet<>();

    public CompactDiskCache(File directory) {
        this.directory = directory;
    }

    /** The file to write the key's entry into; null while another writer holds the key. */
    public synchronized FileResource insertAndLock(String key) {
        // The folder is created on first use; if it cannot be made, no key is locked.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        // A second writer for a key that is already locked gets null at once rather than waiting.
        if (!locked.add(key)) {
            return null;
        }
        return new FileResource(new File(directory, key));
    }

    /** Keeps the written entry when its key is unlocked. */
    public synchronized void commit(String key) {
        // Committing a key that is not locked is ignored.
        if (locked.contains(key)) {
            committed.add(key);
        }
    }

    /** Releases the key; an entry written but not committed is deleted. */
    public synchronized void unlock(String key) {
        // Removing the key from committed resets it, so the next write must commit again.
        // Unlocking a key that is not locked does nothing.
        if (locked.remove(key) && !committed.remove(key)) {
            new File(directory, key).delete();
        }
    }
}
