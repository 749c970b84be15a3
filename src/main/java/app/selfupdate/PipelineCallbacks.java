/*
 * The end callback's flag tells success from failure, so one method covers both outcomes.
 */
package app.selfupdate;

/** Told when each image request of the pipeline starts and how it ends. */
public interface PipelineCallbacks {
    void onRequestStart(ImageRequest request);

    void onRequestEnd(ImageRequest request, boolean succeeded);
}
