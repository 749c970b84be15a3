/*
 * Reports the result of a finished download task, whether it succeeded or failed.
 */
package app.selfupdate;

/** Told when a model or module download finishes, successfully or not. */
public interface DownloadCallback {
    void onDownloadResult(Task task);
}
