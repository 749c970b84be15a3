package app.selfupdate;

/** SKELETON */
public class FeedPage {
}
