/*
 * Builds one message from the feed type and an optional detail. It reports that message under the
 * tag FeedStoryCollectionManager through the error reporter (9850) found from the context's
 * locator.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.api.feedtype.FeedType;

/**
 * Reports stored feed edges that came back without a unit, as a soft error of the feed type.
 */
public final class NullEdgeReporter {
    private NullEdgeReporter() {
    }

    public static void report(Context context, FeedType feedType, String detail) {
        // With a null detail, the message ends right after the feed type. Otherwise ": " and the
        // detail are appended.
        String message = "null feed units in stored " + feedType + (detail == null ? "" : ": " + detail);
        ((ErrorReporter2) ServiceLocator.lookup(-1, 9850, ServiceLocator.get(context))).report("FeedStoryCollectionManager", message);
    }
}
