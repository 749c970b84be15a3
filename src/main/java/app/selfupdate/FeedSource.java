/*
 * Marks whether a fresh fetch is the feed's own load or a prefetch.
 */
package app.selfupdate;

/**
 * What a fresh feed fetch is for: the feed's own load, or a prefetch ahead of time.
 */
public enum FeedSource {
    DEFAULT,
    PREFETCH
}
