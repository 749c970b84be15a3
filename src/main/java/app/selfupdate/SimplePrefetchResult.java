package app.selfupdate;

/**
 * A prefetch result set by whoever runs the prefetch.
 */
public final class SimplePrefetchResult extends AbstractPrefetchResult {
}
