package app.selfupdate;

/** SKELETON */
public class FreshFeedCache {
}
