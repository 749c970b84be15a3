package app.selfupdate;

/** SKELETON */
public class StorageInsertTask {
}
