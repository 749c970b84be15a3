package app.selfupdate;

/** SKELETON */
public class CollectionTask {
}
