package app.selfupdate;

/** SKELETON */
public class StoryListTask {
}
