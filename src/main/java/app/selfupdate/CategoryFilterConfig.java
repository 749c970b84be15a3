/*
 * Looks up a story's ranking state by the story's id.
 */
package app.selfupdate;

/**
 * Where the category filter of stored stories reads the stories' ranking state from.
 */
public interface CategoryFilterConfig {
    StoryRankingState getStoryRankingState(String id);
}
