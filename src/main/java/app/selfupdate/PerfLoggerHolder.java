package app.selfupdate;

/**
 * Holds the performance logger of the screen being shown, and the scope to log through.
 */
public class PerfLoggerHolder {

    public final Injector scope;
    public Object currentPerfLogger;

    public PerfLoggerHolder(Injector scope) {
        this.scope = scope;
    }
}
