package app.selfupdate;

/** SKELETON */
public class FeedFetchSession {
}
