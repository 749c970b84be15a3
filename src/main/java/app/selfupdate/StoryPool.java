package app.selfupdate;

/** SKELETON */
public class StoryPool {
}
