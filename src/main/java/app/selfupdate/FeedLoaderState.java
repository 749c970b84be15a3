package app.selfupdate;

/** SKELETON */
public class FeedLoaderState {
}
