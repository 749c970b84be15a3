/*
 * Immutable value naming an analytics event, built only through create.
 */
package app.selfupdate;

/**
 * Names an analytics event to create: its module, name, and whether it is always logged.
 */
public final class EventConfig {
    public final String module;
    public final String name;
    public final boolean alwaysLog;

    private EventConfig(String module, String name, boolean alwaysLog) {
        this.module = module;
        this.name = name;
        this.alwaysLog = alwaysLog;
    }

    /**
     * Passes the values through unchanged; nulls are not checked.
     */
    public static EventConfig create(String module, String name, boolean alwaysLog) {
        return new EventConfig(module, name, alwaysLog);
    }
}
