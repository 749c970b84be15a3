package app.selfupdate;

/** SKELETON */
public class PersistentCacheBuilder {
}
