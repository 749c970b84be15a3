/*
 * Reports whether feed performance markers are recorded for a feed type: true only for the news
 * feed, false for null or any other type.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/**
 * Which feeds the feed database's performance markers are recorded for: the news feed.
 */
public final class FeedPerfGate {
    private FeedPerfGate() {
    }

    public static boolean isEnabled(FeedType feedType) {
        return FeedType.NEWS_FEED.equals(feedType);
    }
}
