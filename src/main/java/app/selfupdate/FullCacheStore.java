package app.selfupdate;

/** SKELETON */
public class FullCacheStore {
}
