/*
 * The two default methods only forward to their network-named counterparts, so implementations
 * need to define just the three abstract methods. Overriding a default changes what callers of the
 * short name get.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What the story collection worker asks of its loader: show new stories, fetch the page after a
 * cursor, fetch more ads.
 */
public interface StoryCallbacks {
    void postNewStories(ImmutableList stories);

    void maybeTailFetchFromNetwork(String cursor, boolean backgroundLoad);

    void loadMoreAdsFromNetwork(ImmutableList seenAds);

    default void maybeTailFetch(String cursor, boolean backgroundLoad) {
        maybeTailFetchFromNetwork(cursor, backgroundLoad);
    }

    default void loadMoreAds(ImmutableList seenAds) {
        loadMoreAdsFromNetwork(seenAds);
    }
}
