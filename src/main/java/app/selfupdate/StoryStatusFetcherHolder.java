/*
 * Wraps one StoryStatusFetcher; poll state and callback reach its pending set and cache through
 * it.
 */
package app.selfupdate;

public final class StoryStatusFetcherHolder {
    public final StoryStatusFetcher fetcher;

    public StoryStatusFetcherHolder(StoryStatusFetcher storyStatusFetcher) {
        this.fetcher = storyStatusFetcher;
    }
}
