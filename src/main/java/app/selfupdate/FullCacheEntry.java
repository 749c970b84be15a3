package app.selfupdate;

/** SKELETON */
public class FullCacheEntry {
}
