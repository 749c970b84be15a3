package app.selfupdate;

/** SKELETON */
public class FeedEventRunnable {
}
