package app.selfupdate;

/** SKELETON */
public class StoryPoolFactory {
}
