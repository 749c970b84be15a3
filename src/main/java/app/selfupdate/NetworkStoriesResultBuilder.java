package app.selfupdate;

/** SKELETON */
public class NetworkStoriesResultBuilder {
}
