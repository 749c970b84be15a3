package app.selfupdate;

/** SKELETON */
public class DeleteStoriesTask {
}
