package app.selfupdate;

/** SKELETON */
public class FeedFetchSettings {
}
