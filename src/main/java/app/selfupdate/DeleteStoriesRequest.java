package app.selfupdate;

/** SKELETON */
public class DeleteStoriesRequest {
}
