package app.selfupdate;

/** SKELETON */
public class FeedTimeoutConfigs {
}
