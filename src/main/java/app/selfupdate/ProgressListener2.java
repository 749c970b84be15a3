/*
 * Listener interface for a numeric progress value and a completion signal.
 */
package app.selfupdate;

public interface ProgressListener2 {
    void onComplete();

    void onProgress(double d);
}
