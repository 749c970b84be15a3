/*
 * Keys the per-kind result maps of the prefetch cache.
 */
package app.selfupdate;

/** The kinds of results the prefetched-query cache keeps apart. */
public enum CisCacheKind {
    SEARCH_RESULTS
}
