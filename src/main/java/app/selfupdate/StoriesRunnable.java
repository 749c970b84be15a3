package app.selfupdate;

/** SKELETON */
public class StoriesRunnable {
}
