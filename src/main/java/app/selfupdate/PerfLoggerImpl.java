package app.selfupdate;

/**
 * The performance logger's own listener: its marker stages are traced, and a stage event ends the
 * marker.
 */
public abstract class PerfLoggerImpl extends PerfEventListener {
}
