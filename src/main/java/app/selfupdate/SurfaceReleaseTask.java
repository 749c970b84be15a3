/*
 * Delayed release of a surface. Each run lowers the props' count in the cache's pin map, and only
 * the run that finds the count at 1 or absent removes the manager and destroys its surface.
 */
package app.selfupdate;

/**
 * A timed release of a surface manager: the last one pending for the props drops the manager from
 * the cache and destroys its surface.
 */
public final class SurfaceReleaseTask implements Runnable {
    private final SurfaceDataCache cache;
    private final BaseProps props;

    public SurfaceReleaseTask(SurfaceDataCache cache, BaseProps props) {
        this.cache = cache;
        this.props = props;
    }

    @Override
    public void run() {
        synchronized (this.cache.lock) {
            int count = (Integer) ((PinMap) this.cache.surfaceRefCounts).getOrDefault(this.props, 0);
            // A count of 3 becomes 2 and the run returns; a count of 1, or a missing entry read as
            // 0, falls through to removal.
            if (count > 1) {
                ((PinMap) this.cache.surfaceRefCounts).put(this.props, count - 1);
                return;
            }
            ((PinMap) this.cache.surfaceRefCounts).remove(this.props);
        }
        // Done after leaving the lock, so destroying the surface does not hold up other count
        // updates.
        SurfaceManager manager = this.cache.removeSurfaceManager(this.props);
        if (manager != null) {
            manager.surfaceData.destroy();
        }
    }
}
