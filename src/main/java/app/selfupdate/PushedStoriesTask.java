package app.selfupdate;

/** SKELETON */
public class PushedStoriesTask {
}
