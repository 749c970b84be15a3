package app.selfupdate;

/** SKELETON */
public class StorageLoadResult {
}
