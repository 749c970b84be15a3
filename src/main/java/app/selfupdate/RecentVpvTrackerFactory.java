/*
 * Builds recent-view caches capped at the smaller of the asked size and maxViews.
 */
package app.selfupdate;

/** Makes the caches of recent views, each keeping at most the given number. */
public final class RecentVpvTrackerFactory {
    private RecentVpvTrackerFactory() {
    }

    public static VpvCacheFactory create(int maxViews) {
        // maxViews 20 with maxSize 50 gives a cache of 20; stateKey is ignored.
        return (maxSize, stateKey) -> new BoundedCache(Math.min(maxSize, maxViews));
    }
}
