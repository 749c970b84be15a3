/*
 * Only passes its logger factory and executor to PigeonLogger; it adds nothing of its own.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;

/**
 * The ML client's logger of feedback and of features for logging, used when feedback goes to
 * analytics rather than to the server.
 */
public final class FeedbackLogger extends PigeonLogger {
    public FeedbackLogger(AnalyticsLogger5 loggerFactory, ExecutorService executor) {
        super(loggerFactory, executor);
    }
}
