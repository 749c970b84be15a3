package app.selfupdate;

/** SKELETON */
public class StoryInfo {
}
