package app.selfupdate;

/** SKELETON */
public class StoryIdProvider {
}
