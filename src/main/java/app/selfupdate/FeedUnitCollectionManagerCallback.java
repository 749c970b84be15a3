package app.selfupdate;

/** SKELETON */
public class FeedUnitCollectionManagerCallback {
}
