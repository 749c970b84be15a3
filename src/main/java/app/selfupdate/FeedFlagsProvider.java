package app.selfupdate;

/** SKELETON */
public class FeedFlagsProvider {
}
