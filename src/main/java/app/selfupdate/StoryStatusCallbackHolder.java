/*
 * Wraps one StoryStatusFetcher in a final field, and StoryStatusSubscription holds it as its
 * callbacks.
 */
package app.selfupdate;

public final class StoryStatusCallbackHolder {
    public final StoryStatusFetcher fetcher;

    public StoryStatusCallbackHolder(StoryStatusFetcher storyStatusFetcher) {
        this.fetcher = storyStatusFetcher;
    }
}
