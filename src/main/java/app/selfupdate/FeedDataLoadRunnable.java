/*
 * Runnable that, when run, makes the coordinator's listener notify its listeners on whichever
 * thread runs it. The listener field is read at run time.
 */
package app.selfupdate;

public final class FeedDataLoadRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.FeedDataLoaderCoordinatorImpl$5";
    public final FeedDataLoaderCoordinatorImpl coordinator;

    public FeedDataLoadRunnable(FeedDataLoaderCoordinatorImpl feedDataLoaderCoordinatorImpl) {
        this.coordinator = feedDataLoaderCoordinatorImpl;
    }

    @Override
    public final void run() {
        this.coordinator.listener.notifyListeners();
    }
}
