/*
 * Interface for screens that name their surface's cached state with a string key.
 */
package app.selfupdate;

/** A screen showing a surface; the cache key names the surface's cached state. */
public interface SurfaceConfigurable {
    String getCacheKey();
}
