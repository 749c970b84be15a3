/*
 * An immutable snapshot of a loader session's timings and counts.
 */
package app.selfupdate;

/**
 * Timing and counts of a story loader session: when loading and the last fetch started, the
 * first batch sent to the UI (its fetch cause, size and when it ended), and fetch and seen counts.
 * Missing times are null.
 */
public final class LoaderStats {
    /**
     * EMPTY has every time null and every count 0.
     */
    public static final LoaderStats EMPTY = new LoaderStats(null, null, null, 0, 0, 0, 0, null, 0);
    /**
     * DEFAULT is the same object as EMPTY, so an identity check against either one matches both.
     */
    public static final LoaderStats DEFAULT = EMPTY;

    /**
     * The times are boxed Longs, which lets null stand apart from a real 0.
     */
    public final Long loadStart;
    public final Long lastFetch;
    public final int fetchCount;
    public final int seenCount;
    public final Long firstFetchEnd;

    public LoaderStats(Long loadStart, Long lastFetch, String firstFetchCause, int firstBatchSize,
            int firstBatchNetworkCount, int fetchCount, int seenCount, Long firstFetchEnd,
            int firstBatchSeenCount) {
        this.loadStart = loadStart;
        this.lastFetch = lastFetch;
        this.fetchCount = fetchCount;
        this.seenCount = seenCount;
        this.firstFetchEnd = firstFetchEnd;
    }
}
