/*
 * Hands collection events on to the data loader. Posting to a main-looper handler makes the
 * loader's reaction run on the main thread, whatever thread raised the event.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * Told by the feed's unit collection of changes the loader reacts to: when the first sponsored
 * unit is invalidated, the loader asks for the next page on the main thread.
 */
public final class FeedUnitCollectionManagerCallback {
    public final StateMachineFeedDataLoader dataLoader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FeedUnitCollectionManagerCallback(StateMachineFeedDataLoader dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void onFirstSponsoredFeedUnitInvalidated() {
        // Posting returns at once; the runnable runs later, after the main thread's current work.
        mainHandler.post(new FeedUnitCollectionManagerCallback1(this));
    }
}
