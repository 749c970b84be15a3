/*
 * Holds the preference keys the feed code reads and writes, each built as a child of the single
 * ROOT key.
 */
package app.selfupdate;

/**
 * The feed's preference keys: when the feed was last fetched, the last empty head fetch, and the
 * debug modes that keep the feed to the network or to its cache.
 */
public final class FeedPrefKeys {
    public static final PrefKey ROOT = new PrefKey("/feed/");
    public static final PrefKey LAST_FETCH_TIME = ROOT.child("last_fetch_time");
    public static final PrefKey lastNetworkFetchTime = ROOT.child("last_network_fetch_time");
    public static final PrefKey LAST_EMPTY_HEAD_FETCH_TIME = ROOT.child("last_empty_head_fetch_time");
    /** "networkOnly" keeps the feed from its database; "default" otherwise. */
    public static final PrefKey NETWORK_MODE = ROOT.child("network_mode");
    /**
     * Refers to the same object as NETWORK_MODE, so reading or writing either name touches one
     * preference.
     */
    public static final PrefKey NETWORK_MODE_PREF = NETWORK_MODE;
    /** "cacheOnly" keeps the feed from the network; "default" otherwise. */
    public static final PrefKey cacheMode = ROOT.child("cache_mode");

    private FeedPrefKeys() {
    }
}
