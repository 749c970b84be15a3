/*
 * Subclasses add their own options; every instance starts with all caches allowed.
 */
package app.selfupdate;

/**
 * Base of the image options a component passes to the pipeline: which caches the fetch may use
 * (see the ImageRequest.CACHE_ constants).
 */
public class RequestOptionsImpl {
    public int cacheMode = ImageRequest.CACHE_ALL;
}
