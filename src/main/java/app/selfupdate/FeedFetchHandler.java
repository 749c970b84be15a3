package app.selfupdate;

/** SKELETON */
public class FeedFetchHandler {
}
