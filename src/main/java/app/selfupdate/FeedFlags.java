package app.selfupdate;

/** SKELETON */
public class FeedFlags {
}
