package app.selfupdate;

/** SKELETON */
public class StoryBatch {
}
