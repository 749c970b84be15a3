package app.selfupdate;

/** SKELETON */
public class LoadStoriesMessage {
}
