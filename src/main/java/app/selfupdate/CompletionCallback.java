/*
 * A callback with one path for success and one for failure, which carries the cause.
 */
package app.selfupdate;

/** Told whether an operation finished or failed. */
public interface CompletionCallback {
    void onSuccess();

    void onFailure(Throwable th);
}
