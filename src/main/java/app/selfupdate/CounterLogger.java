package app.selfupdate;

/**
 * Named counters that the app adds to as things happen (service 33825).
 */
public final class CounterLogger extends CounterStoreImpl {
}
