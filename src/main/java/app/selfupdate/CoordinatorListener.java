/*
 * When a head load completes and a coordinator has been set, calls updateLoadState(0, 0) on it;
 * the method holds the listener's lock, and with no coordinator nothing happens.
 */
package app.selfupdate;

/**
 * Joins the news feed loader's loads to its data loader coordinator (service 41415): a head load
 * shown ends the cold start the coordinator tracks.
 */
public final class CoordinatorListener extends FeedLoaderListener {
    public FeedDataLoaderCoordinatorImpl coordinator;

    @Override
    public synchronized void onHeadLoadComplete() {
        if (coordinator != null) {
            coordinator.updateLoadState(0, 0);
        }
    }
}
