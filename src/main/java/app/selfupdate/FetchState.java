package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The stories tray shown: its buckets, the key of the cached result they came from (live updates
 * are subscribed to under it) and the paginated list its next page loads through.
 */
public final class FetchState {
    public final Object cacheKey;
    public final ImmutableList buckets;
    public final PageRequest pages;

    public FetchState(Object cacheKey, ImmutableList buckets, PageRequest pages) {
        this.cacheKey = cacheKey;
        this.buckets = buckets;
        this.pages = pages;
    }
}
