/*
 * Keeps one event that grows with each recorded value and is written again after every record.
 */
package app.selfupdate;

/**
 * The entity store's event: "bootstrap_db_write", logged each time a value is recorded, with the
 * values recorded so far.
 */
public final class EventLoggerImpl extends EventLogger {
    public EventLoggerImpl() {
        super("bootstrap_db_write");
    }

    public void record(String key, String value) {
        putString(key, value);
        // Logs the same object each time, so a value recorded twice under one key shows only its
        // last value.
        log();
    }
}
