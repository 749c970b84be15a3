package app.selfupdate;

/** SKELETON */
public class FeedCacheWriter {
}
