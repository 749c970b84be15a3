package app.selfupdate;

/** SKELETON */
public class FeedDataLoaderManager {
}
