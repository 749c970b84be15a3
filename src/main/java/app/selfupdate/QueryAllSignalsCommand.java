/*
 * A Runnable that calls AdsDbHandler.queryAllSignals with the handler given at construction, on
 * whatever thread runs it.
 */
package app.selfupdate;

/**
 * Reads every stored page signal and hands it to the change monitors.
 */
public final class QueryAllSignalsCommand implements Runnable {
    public final AdsDbHandler handler;

    public QueryAllSignalsCommand(AdsDbHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AdsDbHandler.queryAllSignals(handler);
    }
}
