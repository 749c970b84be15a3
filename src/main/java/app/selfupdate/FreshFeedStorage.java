package app.selfupdate;

/** SKELETON */
public class FreshFeedStorage {
}
