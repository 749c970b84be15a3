package app.selfupdate;

/** SKELETON */
public class FeedDataLoaderHandler {
}
