package app.selfupdate;

/** SKELETON */
public class EdgeCacheStore {
}
