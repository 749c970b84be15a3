/*
 * A mutable flag, true by default, so last-page prefetch is on unless turned off.
 */
package app.selfupdate;

/** Options of a feed controller: whether it fetches the next page when the last page is on screen. */
public final class FeedControllerOptions {
    public boolean prefetchOnLastPage = true;
}
