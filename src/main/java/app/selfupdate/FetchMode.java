/*
 * A plain two-valued choice with no behaviour of its own.
 */
package app.selfupdate;

/** How a fetch is run: for display now, or ahead of time to warm the cache. */
public enum FetchMode {
    FRESH,
    PREFETCH
}
