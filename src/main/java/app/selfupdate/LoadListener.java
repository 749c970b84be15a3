/*
 * A completion callback with one method for a failure and one for a result.
 */
package app.selfupdate;

/** Told how a load ended: its result, or the exception it failed with. */
public interface LoadListener {
    void onError(Exception exc);

    void onSuccess(Object result);
}
