package app.selfupdate;

/** SKELETON */
public class FeedDataSource {
}
