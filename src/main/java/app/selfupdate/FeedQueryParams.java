package app.selfupdate;

/** SKELETON */
public class FeedQueryParams {
}
