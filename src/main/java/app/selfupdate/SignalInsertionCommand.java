package app.selfupdate;

/**
 * Stores one page signal in the ads database.
 */
public final class SignalInsertionCommand implements Runnable {
    public final AdsDbHandler handler;
    public final FeedSignal signal;

    public SignalInsertionCommand(AdsDbHandler handler, FeedSignal signal) {
        this.handler = handler;
        this.signal = signal;
    }

    @Override
    public void run() {
        handler.insert(signal);
    }
}
