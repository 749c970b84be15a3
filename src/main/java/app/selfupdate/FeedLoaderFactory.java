/*
 * Maps a feed type to the loader that serves it.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/**
 * Gives the loader that serves a feed type.
 */
public interface FeedLoaderFactory {
    FeedLoader loaderFor(FeedType feedType);
}
