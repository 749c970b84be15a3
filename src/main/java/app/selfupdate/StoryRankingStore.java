package app.selfupdate;

/** SKELETON */
public class StoryRankingStore {
}
