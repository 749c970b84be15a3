/*
 * Lifecycle hooks that take no arguments, plus onProgress, which carries the video id and the
 * position in milliseconds.
 */
package app.selfupdate;

/** Player lifecycle callbacks. */
public interface PlayerCallbacks {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    void onRelease();

    void onProgress(String videoId, long positionMs);
}
