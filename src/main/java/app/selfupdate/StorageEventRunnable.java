package app.selfupdate;

/** SKELETON */
public class StorageEventRunnable {
}
