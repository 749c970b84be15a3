/*
 * A process-wide singleton that keeps upload recovery state in memory and in a folder under the
 * app's files directory. In-progress waterfall ids sit in concurrent sets keyed by list name,
 * operations are written to per-upload files, and records live only in an in-memory map. flush
 * copies the in-memory lists to disk, and clearFiles wipes both the lists and the folder's files.
 * Most helpers are static and take the monitor as an argument, and the short-named methods forward
 * to them.
 */
package com.facebook.photos.upload.manager;

import android.content.Context;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;

import X.UploadQueueWatcher;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Keeps what is needed to recover uploads after the app dies: which uploads are in progress (by
 * waterfall id, under a named list), each upload operation in a file of its own, and the upload
 * records by key. The in-progress lists are written to the monitor's folder by {@link #flush}.
 */
public class UploadCrashMonitor {

    private static volatile UploadCrashMonitor instance;

    public final boolean enabled = true;
    public final UploadQueueWatcher queuedOperationsWatcher;
    public final UploadQueueWatcher waitingOperationsWatcher;

    private final File directory;
    private final Map<String, Set<String>> inProgress = new ConcurrentHashMap<>();
    private final Map<String, UploadRecord> records = new ConcurrentHashMap<>();

    UploadCrashMonitor(Context context, Injector injector) {
        this.queuedOperationsWatcher = new UploadQueueWatcher(new ScopeState(2, injector));
        this.waitingOperationsWatcher = new UploadQueueWatcher(new ScopeState(2, injector));
        this.directory = new File(context.getFilesDir(), "upload_crash_monitor");
        // mkdirs runs at every construction and its result is ignored, so a folder that already
        // exists is fine.
        this.directory.mkdirs();
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the second
     * null check stops two threads that both passed the first from building two monitors.
     */
    public static UploadCrashMonitor getInstance(Injector injector) {
        if (instance == null) {
            synchronized (UploadCrashMonitor.class) {
                if (instance == null) {
                    instance = new UploadCrashMonitor(ContextProvider.get(injector), injector);
                }
            }
        }
        return instance;
    }

    public static UploadCrashMonitor A00(Injector injector) {
        return getInstance(injector);
    }

    /** The file an upload's state of that kind is kept in. */
    public static File getOperationFile(UploadCrashMonitor monitor, String waterfallId, String suffix) {
        // For example, waterfall id abc with suffix _upload_operation maps to the file
        // abc_upload_operation inside the monitor's folder.
        return new File(monitor.directory, waterfallId + suffix);
    }

    /** Notes the upload as in progress under the list name. */
    public static void markInProgress(UploadCrashMonitor monitor, UploadOperation operation, String list) {
        // computeIfAbsent creates a list's set atomically on first use; adding an id already
        // present changes nothing, since it is a set.
        monitor.inProgress.computeIfAbsent(list, l -> new ConcurrentSkipListSet<>()).add(operation.waterfallId);
    }

    public static void A06(UploadCrashMonitor monitor, UploadOperation operation, String list) {
        markInProgress(monitor, operation, list);
    }

    public static void clearInProgress(UploadCrashMonitor monitor, String waterfallId, String list) {
        // An unknown list name is ignored, and an emptied set stays in the map, so flush still
        // writes an empty file for it.
        Set<String> ids = monitor.inProgress.get(list);
        if (ids != null) {
            ids.remove(waterfallId);
        }
    }

    public static void A07(UploadCrashMonitor monitor, String waterfallId, String list) {
        clearInProgress(monitor, waterfallId, list);
    }

    /** Writes the upload operation to its file. */
    public static void recordOperation(UploadCrashMonitor monitor, UploadOperation operation) {
        // Writes through UploadOperation.writeToFile, whose UncheckedIOException reaches the
        // caller when the file cannot be written.
        operation.writeToFile(getOperationFile(monitor, operation.waterfallId, "_upload_operation"));
    }

    public static void A05(UploadCrashMonitor monitor, UploadOperation operation) {
        recordOperation(monitor, operation);
    }

    /** Writes each in-progress list to a file of that name, one waterfall id a line. */
    public static void flush(UploadCrashMonitor monitor) {
        for (Map.Entry<String, Set<String>> list : monitor.inProgress.entrySet()) {
            // The list name is used as the file name as it is, and each list overwrites its file;
            // an IOException stops the loop, so lists after the failing one are left unwritten.
            try (Writer writer = new FileWriter(new File(monitor.directory, list.getKey()))) {
                for (String id : list.getValue()) {
                    writer.write(id);
                    writer.write('\n');
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write upload list " + list.getKey(), e);
            }
        }
    }

    public static void A03(UploadCrashMonitor monitor) {
        flush(monitor);
    }

    /** Deletes every file kept and forgets the in-progress lists. */
    public static void clearFiles(UploadCrashMonitor monitor) {
        // Lists are cleared before files are deleted, and the records map is left as it is; a null
        // listFiles result, from a missing folder or an I/O error, skips the deleting.
        monitor.inProgress.clear();
        File[] files = monitor.directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void removeFromWatcher(UploadOperation operation, UploadQueueWatcher watcher) {
        watcher.removeOperation(operation);
    }

    /** Keeps the upload record under the key; true when it was kept. */
    public boolean saveRecord(String key, UploadRecord record) {
        // Always returns true; a second record under the same key replaces the first.
        records.put(key, record);
        return true;
    }

    /** The upload record kept under the key, or null. */
    public UploadRecord getRecord(String key) {
        return records.get(key);
    }

    public void A0E(String key, UploadRecord record) {
        saveRecord(key, record);
    }
}
