/*
 * Each constant is also a FetchEventType and a FeedFetchReason, so a single value serves fetch
 * code and listeners alike. Ordinals follow declaration order from 0, which makes 1, 7 and 8
 * PULL_TO_REFRESH, TAB_CLICK and BACK_BUTTON_MANUAL; a constant inserted before them shifts those
 * numbers.
 */
package app.selfupdate;

/**
 * Why the feed is being fetched. Ordinals 1, 7 and 8 (the user-triggered head fetches) are the
 * ones consecutive-fetch suppression looks at, so the order matters.
 */
public enum FetchReason implements FetchEventType, FeedFetchReason {
    INITIALIZATION,
    PULL_TO_REFRESH,
    SCROLLING,
    CACHE_ONLY,
    WARM_START,
    TRIGGER_VPV,
    PREFETCH,
    TAB_CLICK,
    BACK_BUTTON_MANUAL,
    FETCH,
    CONSISTENCY,
    OPTIMISTIC_INSERTION,
    MEMORY_TIMEOUT,
    MEMORY_FRESH,
    MEMORY_STALE;

    /** True for the reasons that start from the stored feed: cold start, cache-only and warm start. */
    public boolean isCacheable() {
        // PREFETCH and the MEMORY reasons, among others, answer false.
        return this == INITIALIZATION || this == CACHE_ONLY || this == WARM_START;
    }
}
