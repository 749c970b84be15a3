package app.selfupdate;

/** SKELETON */
public class FreshFeedCollections {
}
