/*
 * Forwards to FeedUnitTracker.recordTime, so ads-channel units get the same field, and only when
 * they are TreeJNI trees.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;

/**
 * Stamps a feed unit that came over the ads channel with when the client received it, as
 * {@link FeedUnitTracker} does for the news feed's units.
 */
public final class FeedUnitStamper {

    private FeedUnitStamper() {
    }

    public static void stampFetchTime(FeedUnit unit, long timeMs) {
        FeedUnitTracker.recordTime(unit, timeMs);
    }
}
