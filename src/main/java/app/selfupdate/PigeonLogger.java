/*
 * Holds the logger factory and executor for its callers; it does no logging of its own, and both
 * fields are fixed at construction.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;

/**
 * Writes the ML client's structured events (features, feedback) through the analytics logger, on
 * its executor.
 */
public class PigeonLogger {
    public final AnalyticsLogger5 loggerFactory;
    public final ExecutorService executor;

    public PigeonLogger(AnalyticsLogger5 loggerFactory, ExecutorService executor) {
        this.loggerFactory = loggerFactory;
        this.executor = executor;
    }
}
