package app.selfupdate;

/** SKELETON */
public class PostNewStoriesRunnable {
}
