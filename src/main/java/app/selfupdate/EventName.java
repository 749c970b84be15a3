/*
 * Fixed set of log event names, each logged as its lower-cased constant name.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * The names and steps of a broadcast's detailed log events; {@link #mName} is what is logged.
 */
public enum EventName {
    CREATE_SUCCESS,
    INIT_SUCCESS,
    STREAM_ERROR,
    ERROR;

    /**
     * Locale.US keeps the lower-casing the same on every device, e.g. INIT_SUCCESS logs as
     * "init_success".
     */
    public final String mName = name().toLowerCase(Locale.US);
}
