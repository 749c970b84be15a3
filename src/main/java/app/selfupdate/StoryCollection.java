/*
 * Declares lookup by index and by key, a position query, mutation and a single change callback.
 * The raw Iterable leaves element types unchecked at compile time.
 */
package app.selfupdate;

/**
 * An ordered collection of feed stories, looked up by position or by story key.
 */
public interface StoryCollection extends Iterable {
    StoryRankingData getStoryAt(int index);

    StoryRankingData getStoryById(String key);

    int indexOf(StoryRankingData story);

    void addStory(StoryRankingData story);

    void setCallback(StoryCallback callback);

    void removeStory(StoryRankingData story);

    void clear();

    int size();
}
