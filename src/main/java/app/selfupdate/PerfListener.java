package app.selfupdate;

/**
 * Listens to the performance logger's markers.
 */
public interface PerfListener {
}
