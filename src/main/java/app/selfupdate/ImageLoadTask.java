/*
 * Holds a map image load's url, cache and target; constructing it makes it the cache's current
 * target, replacing any earlier task there.
 */
package app.selfupdate;

/** Loads a map image from its URL for a view; the cache says whether the load is still wanted. */
public final class ImageLoadTask extends Dispatchable {
    public final Object url;
    public final ImageCache cache;
    public final Object target;

    public ImageLoadTask(Object url, ImageCache cache, Object target) {
        this.url = url;
        this.cache = cache;
        this.target = target;
        cache.currentTarget = this;
    }
}
