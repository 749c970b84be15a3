package app.selfupdate;

/** SKELETON */
public class StoryCollectionHolder {
}
