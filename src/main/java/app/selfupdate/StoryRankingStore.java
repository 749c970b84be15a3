/*
 * Lookup interface for a story's ranking state, by story id or by edge key.
 */
package app.selfupdate;

/**
 * The ranking state of feed stories, by story id or by edge key.
 */
public interface StoryRankingStore {
    StoryRankingState getByStoryId(String storyId);

    StoryRankingState getByEdgeKey(String edgeKey);
}
