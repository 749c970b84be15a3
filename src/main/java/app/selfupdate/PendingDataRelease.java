/*
 * Delayed task that drops one reference to a cached data entry. Under the cache lock it reposts
 * itself while a surface manager still holds the key, and otherwise lowers dataRefCounts. When the
 * last reference goes, it removes the entry, destroys its Surface and returns the DataEntry to the
 * pool.
 */
package app.selfupdate;

public final class PendingDataRelease implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.surfaces.SurfaceDataCache$1";
    public final SurfaceDataCache cache;
    public final PropertyBag key;
    public final long delayMs;

    public PendingDataRelease(SurfaceDataCache cache, PropertyBag key, long delayMs) {
        this.cache = cache;
        this.key = key;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        synchronized (this.cache.lock) {
            PropertyBag propertyBag = this.key;
            // A surface still holds this key: try again later.
            if (propertyBag instanceof BaseProps && ((Integer) ((PinMap) this.cache.surfaceRefCounts).getOrDefault(propertyBag, 0)).intValue() > 0) {
                this.cache.handler.postDelayed(this, this.delayMs);
                return;
            }
            int count = (Integer) ((PinMap) this.cache.dataRefCounts).getOrDefault(this.key, 0);
            // A count of 1, or a missing count read as 0, means this task held the last reference,
            // so the key's count and prefetch time are dropped; a count of 3 instead becomes 2 and
            // the entry stays.
            if (count <= 1) {
                ((PinMap) this.cache.dataRefCounts).remove(this.key);
                ((PinMap) this.cache.prefetchTimes).remove(this.key);
            } else {
                ((PinMap) this.cache.dataRefCounts).put(this.key, count - 1);
                return;
            }
        }
        // Runs outside the lock. The entry's id and state are logged before data and id are
        // cleared, so a pooled entry never keeps a reference to the destroyed Surface.
        DataEntry entry = this.cache.removeDataEntry(this.key);
        if (entry != null && entry.data != null) {
            this.cache.logger.logDataReleased(entry.id, this.key, entry.state);
            entry.data.destroy();
            entry.data = null;
            entry.id = 0;
            DataEntry.pool.release(entry);
        }
    }
}
