package app.selfupdate;

import android.util.Log;

/**
 * A feed loader driven by events on its state machine: a tail load event asks for the next page.
 * It holds the feed's unit collection and the tracker of its fetch sessions, and tells its
 * listener when the collection changed.
 */
public abstract class StateMachineFeedDataLoader extends FreshFeedLoader implements FeedLoader, LoaderCallbacks {
    private static final String TAG = "StateMachineFeedDataLoader";

    public final StateMachine stateMachine = new StateMachine(LoaderState.IDLE);
    /** The stories shown, in order. */
    public final FreshFeedUnitStore feedUnitCollection;
    public final FetchSessionTracker sessionTracker = new FetchSessionTracker();
    protected FeedListener feedListener;

    protected StateMachineFeedDataLoader(FreshFeedStorageHolder storageHolder, FreshFeedUnitStore feedUnitCollection) {
        super(storageHolder);
        this.feedUnitCollection = feedUnitCollection;
        stateMachine.putEntry(LoaderState.IDLE, LoaderEvent.TAIL_LOAD, LoaderState.IDLE);
        stateMachine.listener = this;
    }

    /** Fetches the page after the last story shown; false when a fetch is already running. */
    public abstract boolean loadNextPage();

    public void setFeedListener(FeedListener listener) {
        this.feedListener = listener;
    }

    public void traceEvent(String event) {
        Log.d(TAG, event);
    }

    /** Tells the listener that the stories changed. */
    public void notifyDataSetChanged() {
        if (feedListener != null) {
            feedListener.notifyListeners();
        }
    }

    @Override
    public void onEntryUpdated(Object from, Object to, StateEvent event) {
        traceEvent(event.getKey() + ": " + from + " -> " + to);
    }

    @Override
    public void onEntryAdded(Object from, StateEvent event) {
        traceEvent(event.getKey() + " ignored in " + from);
    }

    @Override
    public void onEntryMoved(Object from, Object to, StateEvent event) {
        if (event.getKey() == LoaderEvent.TAIL_LOAD) {
            loadNextPage();
        }
    }
}
