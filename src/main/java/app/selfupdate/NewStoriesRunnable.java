package app.selfupdate;

/** SKELETON */
public class NewStoriesRunnable {
}
