/*
 * When the first sponsored unit is invalidated, traces the event and then dispatches a tail load
 * event with false to the loader's state machine.
 */
package app.selfupdate;

public final class FeedUnitCollectionManagerCallback1 implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.StateMachineFeedDataLoader$FeedUnitCollectionManagerCallback$1";
    public final FeedUnitCollectionManagerCallback callback;

    public FeedUnitCollectionManagerCallback1(FeedUnitCollectionManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((StateMachineFeedDataLoader) this.callback.dataLoader).traceEvent("onFirstSponsoredFeedUnitInvalidated");
        this.callback.dataLoader.stateMachine.dispatch(new TailLoadEvent(false));
    }
}
