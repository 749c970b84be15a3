/*
 * A Runnable carrying the controller, query and error; run writes one log line through
 * StoryViewerLogger.
 */
package app.selfupdate;

/**
 * Posted by a story viewer data source when a load fails: on the UI thread it reports the failed
 * query and its cause, with the number of buckets the controller still shows.
 */
public class FailureNotifier implements Runnable {
    public final StoryViewerBucketDataController controller;
    public final String query;
    public final Throwable error;

    public FailureNotifier(StoryViewerBucketDataController controller, String query, Throwable error) {
        this.controller = controller;
        this.query = query;
        this.error = error;
    }

    @Override
    public void run() {
        // The bucket count is read when run executes, not when the notifier was made. Example
        // line: "Load failed: q (java.io.IOException: x), 3 buckets shown".
        StoryViewerLogger.log("StoryViewerBucketDataController", "Load failed: " + query + " ("
                + error + "), " + controller.bucketList.buckets.size() + " buckets shown");
    }
}
