package app.selfupdate;

/** SKELETON */
public class FeedUnit {
}
