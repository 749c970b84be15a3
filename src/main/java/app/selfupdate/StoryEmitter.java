package app.selfupdate;

/** SKELETON */
public class StoryEmitter {
}
