/*
 * Keeps the state of a journaled disk cache: the directory's journal, temp and backup files, the
 * entries in lruEntries, and the writer that appends to the journal. rebuildJournal rewrites the
 * whole journal from lruEntries and reopens that writer for appending, and close stops it. The
 * static helpers rename, delete and close files for those steps; each turns a failure into an
 * IOException, except closeQuietly.
 */
package app.selfupdate;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * A disk cache with a journal: each key has valueCount files in {@link #directory}, and the
 * journal file records which keys are clean (with their lengths), being written, read or removed.
 * The journal starts with five header lines: magic, version "1", app version, value count and a
 * blank line. Entries are kept in access order for eviction down to maxSize bytes.
 */
public class JournalCache {
    public static final Charset CHARSET = StandardCharsets.US_ASCII;

    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final File journalFileBackup;
    public final int appVersion;
    public final int valueCount;
    public long size;
    public Writer journalWriter;
    /**
     * Access order (the true flag): getting or putting an entry moves it to the end, so iteration
     * runs from least to most recently used, and the journal is rewritten in that order.
     */
    public final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    public int redundantOpCount;

    public JournalCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
        this.journalFileBackup = new File(directory, "journal.bkp");
    }

    /** Writes a new journal of the current entries, replacing the old one (kept as backup until done). */
    public static synchronized void rebuildJournal(JournalCache cache) throws IOException {
        // The appending writer is closed first; a new one is opened on the rebuilt journal once
        // the renames are done.
        if (cache.journalWriter != null) {
            cache.journalWriter.close();
        }
        // Try-with-resources closes the temp writer before the renames, so the new journal is
        // fully written out when it takes the journal's name.
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFileTmp), CHARSET))) {
            writer.write("libcore.io.DiskLruCache\n1\n" + cache.appVersion + "\n" + cache.valueCount + "\n\n");
            for (CacheEntry entry : cache.lruEntries.values()) {
                // A key with an editor is written DIRTY with no lengths; any other key is written
                // CLEAN with one length per value, e.g. "CLEAN k 12 340" when valueCount is 2.
                if (entry.currentEditor != null) {
                    writer.write("DIRTY " + entry.key + '\n');
                } else {
                    StringBuilder line = new StringBuilder("CLEAN ").append(entry.key);
                    for (long length : entry.lengths) {
                        line.append(' ').append(length);
                    }
                    writer.write(line.append('\n').toString());
                }
            }
        }
        // The old journal becomes the backup before the temp file takes its name, so a failure
        // between the two renames still leaves the backup; the backup is deleted only once the new
        // journal is in place.
        if (cache.journalFile.exists()) {
            renameTo(cache.journalFile, cache.journalFileBackup, true);
        }
        renameTo(cache.journalFileTmp, cache.journalFile, false);
        cache.journalFileBackup.delete();
        // Opened with append set to true, so later records follow the rewritten entries.
        cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), CHARSET));
    }

    /** Stops journaling; edits in progress stay dirty and are dropped at the next open. */
    public synchronized void close() throws IOException {
        // Nulling the writer makes a second close, or a later rebuildJournal, skip closing it
        // again.
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }

    public static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
        // With deleteDestination set, an existing target is removed first, so the rename does not
        // depend on how the platform treats an existing file; a failed delete or rename throws.
        if (deleteDestination) {
            deleteIfExists(to);
        }
        if (!from.renameTo(to)) {
            throw new IOException("failed to rename " + from + " to " + to);
        }
    }

    public static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }

    /** Deletes the directory's contents, and the contents of its subdirectories. */
    public static void deleteContents(File dir) throws IOException {
        // Subdirectories are emptied depth first and then deleted, while dir itself is kept. A
        // null listing throws, and the first file that cannot be deleted stops the walk with an
        // IOException, leaving the files after it.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and an IOException from close is swallowed, but other exceptions still
        // propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // closing is best effort
            }
        }
    }
}
