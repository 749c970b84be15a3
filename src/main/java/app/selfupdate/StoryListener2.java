package app.selfupdate;

/** SKELETON */
public class StoryListener2 {
}
