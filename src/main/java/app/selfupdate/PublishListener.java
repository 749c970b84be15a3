/*
 * A single callback, called when the awaited publish session ends.
 */
package app.selfupdate;

/** Told when the publish session it waits for has finished, whatever the result. */
public interface PublishListener {
    void onPublishFinished();
}
