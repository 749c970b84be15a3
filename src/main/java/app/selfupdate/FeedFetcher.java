package app.selfupdate;

/** SKELETON */
public class FeedFetcher {
}
