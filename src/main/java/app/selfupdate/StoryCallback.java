package app.selfupdate;

/** SKELETON */
public class StoryCallback {
}
