/*
 * Sends fetch outcomes to the FeedLogger, which is looked up through the service locator on each
 * call, formatting reason, sort mode, freshness, count and any error into its fields. A handler on
 * the main looper logs AnalyticsEvents posted to it as message 5.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports how feed fetches ended (service 41605): a log line per fetch, and analytics events
 * handed to its handler (message 5) to be logged on the main thread.
 */
public class FeedFetchResultReporter {
    static final int LOG_EVENT = 5;

    public final ScopeState injectionContext;
    /**
     * Bound to the main looper, so posted events are logged there whatever thread posted them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with other codes are ignored.
            if (msg.what == LOG_EVENT) {
                ((AnalyticsEvent) msg.obj).log();
            }
        }
    };

    public FeedFetchResultReporter(Injector injector) {
        this.injectionContext = new ScopeState(2, injector);
    }

    /**
     * Looked up on every call, not cached.
     */
    private FeedLogger logger() {
        return (FeedLogger) ServiceLocator.get(1, 41610, injectionContext);
    }

    /** The failure's class and message. */
    public static String describe(Throwable error) {
        // Null gives null. For example, an IOException with message "timeout" gives "IOException:
        // timeout".
        return error == null ? null : error.getClass().getSimpleName() + ": " + error.getMessage();
    }

    public static void report(FeedFetchResultReporter reporter, FetchReason reason, SortMode sortMode, Freshness freshness,
            int fetchedCount, String clientQueryId, ErrorCode errorCode, String errorMessage) {
        // A null errorCode means success: the event is fetch_succeeded and the client query id is
        // logged unchanged. Otherwise the event is fetch_failed, with " error=" plus the code and
        // message appended to the query id.
        reporter.logger().logDetails("FeedFetchResult", errorCode == null ? "fetch_succeeded" : "fetch_failed",
                "reason", reason + "/" + sortMode + "/" + freshness + " stories=" + fetchedCount,
                "client_query_id", clientQueryId + (errorCode == null ? "" : " error=" + errorCode + " " + errorMessage));
    }

    /** Reports the feed's status as the user sees it ("sad_cloud": nothing to show). */
    public static void report(FeedFetchResultReporter reporter, String status) {
        reporter.logger().logWithArg("FeedFetchResult", "feed_status", status);
    }

    public static void reportException(FeedFetchResultReporter reporter, String event, String key, String value) {
        // The key and value are joined as key=value in a single detail string.
        reporter.logger().logError("FeedFetchResult", event, key + "=" + value);
    }
}
