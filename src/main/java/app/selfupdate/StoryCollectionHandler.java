package app.selfupdate;

/** SKELETON */
public class StoryCollectionHandler {
}
