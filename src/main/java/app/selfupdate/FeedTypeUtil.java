/*
 * Classifies library feed types. Every check is null-tolerant: it either tests for null or calls
 * equals on a library constant, so a null type is never main, visible, supported or special.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/**
 * Facts about feed types: the main feed, feeds shown to the user, feeds with their own ranking.
 */
public final class FeedTypeUtil {
    private FeedTypeUtil() {
    }

    /**
     * Only NEWS_FEED counts here; FeedTypes.isMainFeed also accepts MAIN_FEED.
     */
    public static boolean isMainFeed(FeedType feedType) {
        return FeedType.NEWS_FEED.equals(feedType);
    }

    /** Feeds the user scrolls through (not the local, cached, offline or ads feeds). */
    public static boolean isVisible(FeedType feedType) {
        // Null gives false; any other type outside the four excluded ones counts as visible.
        return feedType != null && !FeedType.LOCAL.equals(feedType) && !FeedType.CACHED.equals(feedType)
                && !FeedType.OFFLINE.equals(feedType) && !FeedType.ADS_CHANNEL.equals(feedType);
    }

    /** Feeds ranked with the feed's own ranking: the main feed and the topic feed. */
    public static boolean isSupportedFeed(FeedType feedType) {
        return isMainFeed(feedType) || FeedType.TOPIC_FEED.equals(feedType);
    }

    public static boolean isSupported(FeedType feedType) {
        // Same answer as isSupportedFeed.
        return isSupportedFeed(feedType);
    }

    /** Feeds ranked the same way whatever their type: group feeds. */
    public static boolean isSpecialFeed(FeedType feedType) {
        // Compares the type's A01 against FeedType.Name.A03 by reference.
        return feedType != null && feedType.A01 == FeedType.Name.A03;
    }
}
