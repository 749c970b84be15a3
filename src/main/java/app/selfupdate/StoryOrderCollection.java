package app.selfupdate;

/** SKELETON */
public class StoryOrderCollection {
}
