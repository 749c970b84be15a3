/*
 * Callback that receives each request's caller context and whether the request is a prefetch.
 */
package app.selfupdate;

/** Sees the caller context of each prefetch and image request. */
public interface CallerContextObserver {
    void observe(Object callerContext, boolean prefetch);
}
