package app.selfupdate;

/** SKELETON */
public class StorageController {
}
