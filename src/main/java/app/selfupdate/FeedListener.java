/*
 * The default methods route both story events to notifyListeners, so implementing that one method
 * is enough to hear every change. Overriding onNewStories or onStoriesReady lets an implementation
 * use the stories, source and position, which the defaults ignore.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Listener a feed screen attaches to its loader to be told of feed changes. */
public interface FeedListener {
    /** The feed changed; listeners of the screen are told. */
    void notifyListeners();

    /** New stories reached the feed's collection; a plain listener is told the feed changed. */
    default void onNewStories(ImmutableList stories) {
        notifyListeners();
    }

    /** Stories to show, from a source, placed from a position; a plain listener is told the feed changed. */
    default void onStoriesReady(int source, ImmutableList stories, int position) {
        notifyListeners();
    }
}
