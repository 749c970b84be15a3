/*
 * One volatile field, so a write on one thread is seen by readers on other threads.
 */
package app.selfupdate;

/** The hash of the cache id of the first story the feed showed (service 41251). */
public final class FirstEdgeTracker {
    public volatile String cacheIdHash;
}
