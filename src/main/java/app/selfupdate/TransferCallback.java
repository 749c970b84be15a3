/*
 * A callback pair for one transfer: server messages arrive one at a time, and failures come with a
 * fatal flag.
 */
package app.selfupdate;

/**
 * Receives the outcome of one upload transfer: each server message, or an error saying whether it
 * was fatal.
 */
public interface TransferCallback {
    void onMessage(String message);

    void onError(Exception error, boolean isFatal);
}
