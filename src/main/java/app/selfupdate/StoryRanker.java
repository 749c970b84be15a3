package app.selfupdate;

/** SKELETON */
public interface StoryRanker {
}
