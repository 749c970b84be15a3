package app.selfupdate;

/** SKELETON */
public class FeedConfig {
}
