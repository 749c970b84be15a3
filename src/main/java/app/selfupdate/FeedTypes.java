/*
 * Main-feed check that, unlike FeedTypeUtil.isMainFeed, also accepts MAIN_FEED; a null type gives
 * false.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/** Checks on feed types. */
public final class FeedTypes {
    private FeedTypes() {
    }

    /** Whether the feed is the main news feed. */
    public static boolean isMainFeed(FeedType feedType) {
        return FeedType.NEWS_FEED.equals(feedType) || FeedType.MAIN_FEED.equals(feedType);
    }
}
