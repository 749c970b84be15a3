package app.selfupdate;

/** SKELETON */
public class FeedEdgeResolver {
}
