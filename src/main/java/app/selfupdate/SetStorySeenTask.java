package app.selfupdate;

/** SKELETON */
public class SetStorySeenTask {
}
