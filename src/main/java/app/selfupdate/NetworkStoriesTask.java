package app.selfupdate;

/** SKELETON */
public class NetworkStoriesTask {
}
