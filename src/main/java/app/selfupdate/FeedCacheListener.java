package app.selfupdate;

/** SKELETON */
public interface FeedCacheListener {
}
