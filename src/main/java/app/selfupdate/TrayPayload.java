/*
 * Holder filled once by its constructor; TrayHooks reads only buckets, whose size it records.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A stories tray as one reply gave it: its buckets (one per story owner), the cursor after the
 * last one, whether more follow, and the key of the cached result it came from.
 */
public final class TrayPayload {
    /**
     * Fields are stored as given with no null checks, so a missing cursor or key stays null.
     */
    public final Object cacheKey;
    public final ImmutableList buckets;
    public final String endCursor;
    public final boolean hasNextPage;

    public TrayPayload(Object cacheKey, ImmutableList buckets, String endCursor, boolean hasNextPage) {
        this.cacheKey = cacheKey;
        this.buckets = buckets;
        this.endCursor = endCursor;
        this.hasNextPage = hasNextPage;
    }
}
