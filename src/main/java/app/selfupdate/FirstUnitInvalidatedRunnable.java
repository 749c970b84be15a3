/*
 * Starts a tail load on the loader's state machine, but only if this listener is still the one
 * attached to the loader's session.
 */
package app.selfupdate;

/**
 * The first unit of a batch was held back (a gap rule or an invalid unit) and the loader shows
 * nothing: the loader asks for the next stories.
 */
public final class FirstUnitInvalidatedRunnable implements Runnable {
    private final LiveFeedListener listener;

    public FirstUnitInvalidatedRunnable(LiveFeedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        StateMachineFeedDataLoader loader = listener.loader;
        // A listener from an ended or replaced session no longer matches, so a late run does
        // nothing.
        if (loader.sessionState != null && loader.sessionState.listener == listener) {
            loader.log("First unit invalidated: tail load");
            loader.stateMachine.dispatch(new TailLoadEvent(false));
        }
    }
}
