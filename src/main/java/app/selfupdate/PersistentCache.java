package app.selfupdate;

/** SKELETON */
public class PersistentCache {
}
