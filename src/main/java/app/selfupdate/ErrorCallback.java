/*
 * A single callback that receives the exception a failed API call raised.
 */
package app.selfupdate;

/**
 * Told of an error an API call raised.
 */
public interface ErrorCallback {
    void onError(Exception exc);
}
