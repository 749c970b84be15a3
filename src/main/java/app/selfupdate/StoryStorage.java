package app.selfupdate;

/** SKELETON */
public class StoryStorage {
}
