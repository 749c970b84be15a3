package app.selfupdate;

/** SKELETON */
public class FeedConfigHolder {
}
