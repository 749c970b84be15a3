package app.selfupdate;

/**
 * Removes the signal of one page from the ads database.
 */
public final class SignalDeletionCommand implements Runnable {
    public final AdsDbHandler handler;
    public final FeedSignal signal;

    public SignalDeletionCommand(AdsDbHandler handler, FeedSignal signal) {
        this.handler = handler;
        this.signal = signal;
    }

    @Override
    public void run() {
        handler.delete(signal);
    }
}
