/*
 * A callback with one hook that takes no arguments and is called when an upload fails.
 */
package app.selfupdate;

/**
 * Told when an upload failed.
 */
public interface UploadFailureCallback {
    void onFailure();
}
