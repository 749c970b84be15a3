package app.selfupdate;

/** SKELETON */
public class FeedPairRunnable {
}
