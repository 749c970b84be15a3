/*
 * A single-method callback: true when a page starts loading, false when it stops.
 */
package app.selfupdate;

/** Told when the topic feed's list starts or stops showing that a page is loading. */
public interface LoadingCallback {
    void onLoading(boolean loading);
}
