/*
 * Carries one Injector scope for a later lookup of the shown screen's performance logger.
 */
package app.selfupdate;

/**
 * Holds the scope the performance logger of the screen being shown is looked up through.
 */
public class PerfLoggerHolder {

    public final Injector scope;

    public PerfLoggerHolder(Injector scope) {
        this.scope = scope;
    }
}
