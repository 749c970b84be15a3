/*
 * Per-unit sampling check that the feed consults before logging impressions.
 */
package app.selfupdate;

/**
 * Decides whether the feed unit with the given id has its impressions logged.
 */
public interface ImpressionPolicy {
    boolean isSampled(String uniqueId);
}
