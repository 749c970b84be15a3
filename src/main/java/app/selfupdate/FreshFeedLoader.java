package app.selfupdate;

/** SKELETON */
public class FreshFeedLoader {
}
