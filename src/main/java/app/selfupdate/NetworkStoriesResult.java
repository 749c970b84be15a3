package app.selfupdate;

/** SKELETON */
public class NetworkStoriesResult {
}
