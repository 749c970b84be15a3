/*
 * Enumerates the two feed surfaces: the news feed and a modal.
 */
package app.selfupdate;

public enum FeedSurfaceType {
    NEWS_FEED,
    MODAL
}
