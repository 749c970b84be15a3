package app.selfupdate;

/** SKELETON */
public class FreshFeedThreadManager {
}
