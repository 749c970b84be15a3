/*
 * Stores each key's values as one file per value and records every change in an append-only
 * journal, which open replays to rebuild the entry map and the total size. put journals DIRTY,
 * writes and renames each value file, then journals CLEAN; one background thread rewrites the
 * journal when redundant lines pile up. put and the cleanup both lock the cache instance, so a
 * rewrite never interleaves with a write. Instances come only from open, since the constructor is
 * private.
 */
package app.selfupdate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * The journaled disk cache downloaded models are kept in: each key holds one Java-serialized
 * String per value. Reads and writes add journal lines; once there are many more lines than
 * entries, the journal is rewritten in the background.
 */
public final class ModelDiskCache extends JournalCache {
    private static final Pattern KEY = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final int REBUILD_THRESHOLD = 2000;

    /** The entries by key; the same map the journal is written from. */
    public final LinkedHashMap<String, CacheEntry> entries = lruEntries;
    /**
     * One thread, so at most one rewrite runs at a time; requests made while one is pending queue
     * behind it and recheck the condition.
     */
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Rechecks under the lock because puts may run between submission and execution; a cache with
     * no journal writer is left alone, and the count is reset only after the rewrite returns.
     */
    public final Callable<Void> cleanupCallable = () -> {
        synchronized (this) {
            if (journalWriter != null && journalRebuildRequired(this)) {
                rebuildJournal(this);
                redundantOpCount = 0;
            }
        }
        return null;
    };

    private ModelDiskCache(File directory, int appVersion, int valueCount) {
        super(directory, appVersion, valueCount, Long.MAX_VALUE);
    }

    /**
     * Opens the cache in the directory, replaying its journal; a journal that does not fit (other
     * header, unreadable line) is dropped with the files, and the cache starts empty.
     */
    public static ModelDiskCache open(File directory, int appVersion, int valueCount) throws IOException {
        ModelDiskCache cache = new ModelDiskCache(directory, appVersion, valueCount);
        // Replays only an existing journal; with none, or after a failed replay, it falls through
        // to create the directory and hand the empty cache to rebuildJournal.
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                // Appends to the journal it just read, so later lines follow the replayed ones.
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), CHARSET));
                return cache;
            } catch (IOException e) {
                Logger3.logWarningWithCause("mlkit/ModelDiskCache", e, "dropping unreadable cache %s", new Object[] {directory});
                // A partial replay may already have filled the map, so it is cleared along with
                // the files, and the cache starts empty.
                deleteContents(directory);
                cache.lruEntries.clear();
            }
        }
        directory.mkdirs();
        rebuildJournal(cache);
        return cache;
    }

    private void readJournal() throws IOException {
        int lines = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), CHARSET))) {
            // Reads five header lines; a missing line reads as "null" and fails the check. For app
            // version 1 and 3 values the lines must be libcore.io.DiskLruCache, 1, 1, 3 and an
            // empty line.
            String header = reader.readLine() + "," + reader.readLine() + "," + reader.readLine() + "," + reader.readLine() + "," + reader.readLine();
            if (!header.equals("libcore.io.DiskLruCache,1," + appVersion + "," + valueCount + ",")) {
                throw new IOException("unexpected journal header: " + header);
            }
            for (String line; (line = reader.readLine()) != null; lines++) {
                // Each line is an operation and a key, CLEAN adding one length per value; a later
                // line for a key overrides earlier ones, and REMOVE drops the entry.
                String[] parts = line.split(" ");
                if (parts.length < 2) {
                    throw new IOException("unexpected journal line: " + line);
                }
                String key = parts[1];
                if (parts[0].equals("REMOVE")) {
                    lruEntries.remove(key);
                    continue;
                }
                CacheEntry entry = lruEntries.get(key);
                if (entry == null) {
                    entry = new CacheEntry(this, key);
                    lruEntries.put(key, entry);
                }
                // A CLEAN line with the wrong number of lengths, or a DIRTY or READ line with
                // extra parts, fails the whole replay; READ only counts as a line.
                if (parts[0].equals("CLEAN") && parts.length == 2 + valueCount) {
                    entry.readable = true;
                    entry.currentEditor = null;
                    for (int i = 0; i < valueCount; i++) {
                        entry.lengths[i] = Long.parseLong(parts[2 + i]);
                    }
                } else if (parts[0].equals("DIRTY") && parts.length == 2) {
                    // Marks the entry as being written; only a later CLEAN line for the key clears
                    // the editor.
                    entry.currentEditor = new CacheEditor(this, entry);
                } else if (!(parts[0].equals("READ") && parts.length == 2)) {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        } catch (NumberFormatException e) {
            // Lengths that are not numbers surface as IOException, so open treats them like any
            // other unreadable journal.
            throw new IOException(e);
        }
        // Entries left dirty lose their files; the others count towards the size.
        for (java.util.Iterator<CacheEntry> it = lruEntries.values().iterator(); it.hasNext(); ) {
            CacheEntry entry = it.next();
            // An entry never seen CLEAN, only READ or DIRTY, is not readable and is dropped too,
            // together with its clean and dirty files.
            if (entry.currentEditor != null || !entry.readable) {
                for (int i = 0; i < valueCount; i++) {
                    deleteIfExists(entry.getCleanFile(i));
                    deleteIfExists(entry.getDirtyFile(i));
                }
                it.remove();
            } else {
                for (long length : entry.lengths) {
                    size += length;
                }
            }
        }
        // Every line beyond one per live entry is redundant: 10 lines replayed into 3 entries give
        // 7.
        redundantOpCount = lines - lruEntries.size();
    }

    /** Keys are lowercase letters, digits, '_' and '-', 1 to 120 of them. */
    public static void validateKey(String key) {
        // A 32-character lowercase hex digest fits; an uppercase letter, a space or a 121st
        // character makes put throw IllegalArgumentException before anything is written.
        if (!KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    public static boolean journalRebuildRequired(ModelDiskCache cache) {
        // For example, 2500 redundant lines over 100 entries call for a rebuild; 1999 do not,
        // whatever the entry count, and neither do 2500 over 3000 entries.
        return cache.redundantOpCount >= REBUILD_THRESHOLD && cache.redundantOpCount >= cache.lruEntries.size();
    }

    /**
     * Stores the values under the key, replacing what it held: each is written to its dirty file
     * and moved into place, and the entry is journaled clean.
     */
    public synchronized void put(String key, String[] values) throws IOException {
        // The checks come before any journal line, so a rejected call leaves the journal and the
        // files untouched.
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
        validateKey(key);
        if (values.length != valueCount) {
            throw new IllegalArgumentException("expected " + valueCount + " values, got " + Arrays.toString(values));
        }
        CacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        entry.currentEditor = new CacheEditor(this, entry);
        // DIRTY is flushed before any file is touched, so a crash mid-write leaves a DIRTY line
        // with no CLEAN after it, and the next open deletes the entry's files.
        journalWriter.write("DIRTY " + key + '\n');
        journalWriter.flush();
        StringBuilder clean = new StringBuilder("CLEAN ").append(key);
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            // Each value is Java-serialized as a String object rather than written as plain text,
            // so readers must deserialize it.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dirty))) {
                out.writeObject(values[i]);
            }
            // The clean file is replaced only after the dirty one has been fully written and
            // closed.
            File target = entry.getCleanFile(i);
            renameTo(dirty, target, true);
            // The total changes by the difference: replacing a 40-byte value with a 55-byte one
            // adds 15.
            size += target.length() - entry.lengths[i];
            entry.lengths[i] = target.length();
            clean.append(' ').append(entry.lengths[i]);
        }
        entry.readable = true;
        entry.currentEditor = null;
        journalWriter.write(clean.append('\n').toString());
        journalWriter.flush();
        // Each put adds one to the count though it writes two lines; with few entries, the 2000th
        // put queues a rewrite.
        redundantOpCount++;
        if (journalRebuildRequired(this)) {
            // The rewrite runs later on the executor thread and waits on this lock until put
            // returns.
            executorService.submit(cleanupCallable);
        }
    }
}
