package app.selfupdate;

/** SKELETON */
public class MarkStorySeenRunnable {
}
