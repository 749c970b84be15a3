/*
 * Singleton map from story id to live state. Both queries are synchronized on the tracker, which
 * is the same monitor other classes lock before reading or writing its map.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class LiveStoryStatusTracker {
    public static volatile LiveStoryStatusTracker instance;
    public final PinMap statesById = new PinMap();

    public synchronized boolean isSeen(String key) {
        StoryLiveState state = (StoryLiveState) statesById.get(key);
        // An untracked id counts as not seen.
        return state != null && state.seen;
    }

    public synchronized boolean isFetchedOrLive(String key) {
        StoryLiveState state = (StoryLiveState) statesById.get(key);
        // Only the two ADDED states return true, and updated or untracked states return false.
        if (state == StoryLiveState.LIVE_ADDED || state == StoryLiveState.FETCHED_AFTER_LIVE_ADDED) {
            return true;
        }
        return false;
    }
}
