/*
 * Two constant keys under FeedPrefKeys.ROOT, made once at class load with child. Each path is the
 * root path plus its name.
 */
package app.selfupdate;

/**
 * Preference keys of feed prefetching: how many see-first stories were prefetched, and when the
 * feed was last head-fetched.
 */
public final class PrefetchPrefKeys {
    public static final PrefKey SEE_FIRST_PREFETCH_COUNT = FeedPrefKeys.ROOT.child("see_first_prefetch_count");
    public static final PrefKey LAST_HEAD_FETCH_TIME = FeedPrefKeys.ROOT.child("last_head_fetch_time");

    private PrefetchPrefKeys() {
    }
}
