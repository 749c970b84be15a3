/*
 * Gives a fresh feed fetcher state a public network controller slot; prepare passes the state,
 * which must really be a FeedFetcher, to FeedFetcher's handler setup.
 */
package app.selfupdate;

/**
 * A fresh feed's fetcher as a live story push reaches it: its network handler, made on first use
 * by {@link #prepare}.
 */
public abstract class FreshFeedState {
    public FreshFeedNetworkController networkController;

    /** Makes the fetcher's network handler unless it has one. */
    public static void prepare(FreshFeedState state) {
        // The cast throws ClassCastException for any state object that is not a FeedFetcher.
        FeedFetcher.ensureNetworkHandler((FeedFetcher) state);
    }
}
