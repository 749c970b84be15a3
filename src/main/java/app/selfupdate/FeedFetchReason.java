/*
 * Both constants are aliases of FetchReason values; name() is met by FetchReason's own name().
 */
package app.selfupdate;

/**
 * Why the news feed is fetched, as its query builder takes it: one of the {@link FetchReason}s,
 * which implements this type.
 */
public interface FeedFetchReason {
    FetchReason INITIALIZATION = FetchReason.INITIALIZATION;
    FetchReason WARM_START = FetchReason.WARM_START;

    String name();
}
