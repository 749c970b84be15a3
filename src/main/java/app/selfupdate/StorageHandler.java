package app.selfupdate;

/** SKELETON */
public class StorageHandler {
}
