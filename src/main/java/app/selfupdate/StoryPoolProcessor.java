package app.selfupdate;

/** SKELETON */
public class StoryPoolProcessor {
}
