/*
 * Turns an event name and alternating name, value arguments into one logger event and logs it. The
 * executor is kept for callers that queue this work off their own thread.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;

/**
 * Logs the ML client's analytics events (model initialisation, features, predictions, results)
 * on its executor.
 */
public final class ModelManager {
    public final AnalyticsLogger5 logger;
    public final ExecutorService executor;

    public ModelManager(AnalyticsLogger5 logger, ExecutorService executor) {
        this.logger = logger;
        this.executor = executor;
    }

    /** Logs one event with its fields; null fields are left out. */
    void log(String eventName, Object... namesAndValues) {
        EventLogger event = logger.newEvent(eventName);
        // The loop steps through pairs. With an odd count the trailing name has no value and is
        // skipped; for example, five arguments give two pairs.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                // Names must be Strings, or the cast throws.
                event.addObject((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        event.log();
    }
}
