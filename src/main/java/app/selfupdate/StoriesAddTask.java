package app.selfupdate;

/** SKELETON */
public class StoriesAddTask {
}
