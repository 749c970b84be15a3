package app.selfupdate;

/** SKELETON */
public class StoryMutation {
}
