package app.selfupdate;

/** SKELETON */
public class StoryPoolEvent {
}
