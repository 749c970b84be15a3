/*
 * Writes a warning to the Android log, tagged with the class name, naming the edge by the info
 * FeedEdgeUtils builds for it.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * Logs a cached edge whose unit could not be reused.
 */
public final class EdgeErrorLogger {
    private EdgeErrorLogger() {
    }

    public static void logError(ClientFeedUnitEdge edge) {
        Log.w("EdgeErrorLogger", "Cannot reuse cached unit of " + FeedEdgeUtils.getEdgeInfo(edge));
    }
}
