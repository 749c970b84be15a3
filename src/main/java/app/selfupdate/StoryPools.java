package app.selfupdate;

/** SKELETON */
public class StoryPools {
}
