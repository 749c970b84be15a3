package app.selfupdate;

/** SKELETON */
public class NewStoriesPostRunnable {
}
