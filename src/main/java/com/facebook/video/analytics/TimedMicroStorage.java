/*
 * Holds the settings and shared flags of one small storage file whose reads and delayed writes run
 * on a scheduled executor. The class only stores these values, so code that reads or writes the
 * file must use the two flags to coordinate.
 */
package com.facebook.video.analytics;

import app.selfupdate.CrashReporterProvider;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A small state file written at most once per delay: the file, the executor that reads and
 * writes it, the write delay, and whether the first read has completed and a write is pending.
 */
public class TimedMicroStorage {

    public final File file;
    /** The executor the reads and delayed writes run on; A04 and scheduledExecutor are the same. */
    public final ScheduledExecutorService A04;
    public final ScheduledExecutorService scheduledExecutor;
    /**
     * Widened from the constructor's int, so the delay can be at most Integer.MAX_VALUE ms. A
     * negative value is stored as given.
     */
    public final long writeDelayMs;
    public final CrashReporterProvider errorReporter;
    /**
     * Atomic, so callers on any thread can compareAndSet them without a lock; both start false.
     */
    public final AtomicBoolean readCompleted = new AtomicBoolean(false);
    public final AtomicBoolean writeScheduled = new AtomicBoolean(false);

    public TimedMicroStorage(File file, ScheduledExecutorService executor, int writeDelayMs, CrashReporterProvider errorReporter) {
        this.file = file;
        this.A04 = executor;
        this.scheduledExecutor = executor;
        this.writeDelayMs = writeDelayMs;
        this.errorReporter = errorReporter;
    }
}
