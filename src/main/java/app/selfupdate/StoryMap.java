package app.selfupdate;

/** SKELETON */
public class StoryMap {
}
