package app.selfupdate;

/** SKELETON */
public class FeedUnitEdge {
}
