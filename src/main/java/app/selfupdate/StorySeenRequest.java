package app.selfupdate;

/** SKELETON */
public class StorySeenRequest {
}
