/*
 * Holds what is known about whether the server's feed is fresher than the one shown: a future
 * meant to be set by the first page that tells, a pending flag and the last answer.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.api.feed.FetchFeedResult;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Whether the feed the server answered with is fresher than the one shown (service 41617): a
 * future set by the first page that tells, and the last answer.
 */
public class FeedResultFutureHolder {
    public final SettableFuture<BooleanStringPair> future = SettableFuture.create();
    /**
     * Starts true; nothing in this class clears it.
     */
    public boolean pending = true;
    public BooleanStringPair lastResult;

    /** Logs the freshness a page was found to have. */
    public static void publish(FeedResultFutureHolder holder, BooleanStringPair freshness, FetchFeedResult result) {
        // Only writes a debug line; it neither sets the future nor updates lastResult.
        Log.d("FeedFreshness", freshness + " for " + result.A03.clientQueryId + " (last " + holder.lastResult + ")");
    }
}
