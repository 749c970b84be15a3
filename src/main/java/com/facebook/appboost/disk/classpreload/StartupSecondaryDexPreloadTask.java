/*
 * Reads the app's code files in the background so their pages end up in memory. The first call to
 * A02 flips an atomic flag, and only that call queues the read on the executor registered under id
 * 34305. Later calls do nothing. The read collects the base APK path and any split paths, then
 * reads each file to its end in 64 KiB chunks and throws the bytes away.
 */
package com.facebook.appboost.disk.classpreload;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start-time disk warm-up (service 10458): once class preloading is over, the app's code files are
 * read through once in the background, so their pages are in memory when code from them first
 * runs.
 */
public final class StartupSecondaryDexPreloadTask {
    public static final int SERVICE_ID = 10458;

    private final Context context;
    private final Executor executor;
    /**
     * Stays true once set, so the read is queued at most once for the life of this object.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    public StartupSecondaryDexPreloadTask(Injector injector) {
        this.context = ContextProvider.get(injector);
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    /** Class preloading finished (whether it worked or not): reads the code files, once. */
    public void A02() {
        // compareAndSet lets only one caller win, even when calls race from several threads.
        if (started.compareAndSet(false, true)) {
            executor.execute(this::readCodeFiles);
        }
    }

    private void readCodeFiles() {
        ApplicationInfo info = context.getApplicationInfo();
        List<String> paths = new ArrayList<>();
        // Either path field may be null; a null value simply adds no path.
        if (info.sourceDir != null) {
            paths.add(info.sourceDir);
        }
        // splitSourceDirs is null when the app has no split APKs.
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                paths.add(split);
            }
        }
        // One buffer is reused for every file, since its contents are never looked at.
        byte[] buffer = new byte[64 * 1024];
        for (String path : paths) {
            File file = new File(path);
            // Skips a path that is missing or is not a regular file, instead of failing on it.
            if (!file.isFile()) {
                continue;
            }
            // try-with-resources closes each stream even when a read fails part way through.
            try (InputStream in = new FileInputStream(file)) {
                while (in.read(buffer) != -1) {
                    // Reading is the work: it brings the file's pages into memory.
                }
            } catch (IOException e) {
                // A file that cannot be read is only not warmed up.
            }
        }
    }
}
