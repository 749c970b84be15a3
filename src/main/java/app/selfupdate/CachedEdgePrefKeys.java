/*
 * Non-instantiable holder for a preference key created as a child of FeedPrefKeys.ROOT.
 */
package app.selfupdate;

/**
 * Preferences of the stored story shown while the feed waits for the network.
 */
public final class CachedEdgePrefKeys {
    /** Show the second stored story rather than the first. */
    public static final PrefKey USE_SECOND_EDGE = FeedPrefKeys.ROOT.child("cached_edge_use_second");

    private CachedEdgePrefKeys() {
    }
}
