package app.selfupdate;

/** SKELETON */
public class FeedSessionHolder {
}
