/*
 * Marks whether a fetch was asked for by the feed itself or by an embedding surface.
 */
package app.selfupdate;

/**
 * Who asked for a feed fetch: the feed itself, or a surface that embeds it.
 */
public enum FeedSourceType {
    DEFAULT,
    SURFACE
}
