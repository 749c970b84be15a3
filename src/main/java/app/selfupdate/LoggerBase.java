/*
 * Keeps the tag and the parameter map from a LoggerConfig for subclasses, and writes their debug
 * lines to DebugLog under that tag.
 */
package app.selfupdate;

import java.util.Map;

/** Base of loggers that write debug lines under their config's tag and read its parameters. */
public abstract class LoggerBase {
    private final String tag;
    /**
     * This is the config's own map, not a copy, so a change made through either one shows in both.
     */
    protected final Map<String, Object> params;

    protected LoggerBase(LoggerConfig config) {
        this.tag = config.tag;
        this.params = config.params;
    }

    protected void logDebug(String format, Object[] args) {
        // The args array is passed on as given.
        DebugLog.log(this.tag, format, args);
    }
}
