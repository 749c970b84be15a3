package app.selfupdate;

/** SKELETON */
public class FreshFeedCollectionHolder {
}
