/*
 * Announces feed changes as an in-app broadcast carrying the feed type and, when known, its key.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

import com.facebook.api.feedtype.FeedType;

/**
 * Tells the app that the stored feed of a type changed, by a broadcast to its own package
 * ({@link #ACTION_FEED_UNITS_CHANGED} with the feed type and key).
 */
public final class FeedUnitNotifier {
    public static final String ACTION_FEED_UNITS_CHANGED = "app.selfupdate.action.FEED_UNITS_CHANGED";
    public static final String EXTRA_FEED_TYPE = "feed_type";
    public static final String EXTRA_FEED_KEY = "feed_key";

    private FeedUnitNotifier() {
    }

    public static void notifyUnits(Context context, FeedType feedType, String feedKey) {
        // setPackage limits delivery to receivers in the sender's own package.
        Intent intent = new Intent(ACTION_FEED_UNITS_CHANGED).setPackage(context.getPackageName());
        // String.valueOf turns a null type into the text "null" rather than failing.
        intent.putExtra(EXTRA_FEED_TYPE, String.valueOf(feedType));
        // A null key is left out entirely, so receivers find the extra absent.
        if (feedKey != null) {
            intent.putExtra(EXTRA_FEED_KEY, feedKey);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Same broadcast as notifyUnits.
     */
    public static void notifyChange(Context context, FeedType feedType, String feedKey) {
        notifyUnits(context, feedType, feedKey);
    }
}
