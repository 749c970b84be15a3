package app.selfupdate;

/** SKELETON */
public class FeedStoryManager {
}
