package app.selfupdate;

/** SKELETON */
public class FreshFeedState {
}
