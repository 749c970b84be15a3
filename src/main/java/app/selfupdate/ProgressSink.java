/*
 * Five callbacks for an upload's life, plus setProgress, which forwards to onProgress so
 * implementations need not write it.
 */
package app.selfupdate;

/**
 * Follows one upload: its start, result, failure and progress as a fraction from 0 to 1.
 */
public interface ProgressSink {
    void onStart();

    void onSuccess(Object result);

    void onFailure(Object error);

    void onError(Object error);

    void onProgress(float progress);

    /** The same as onProgress, as the muxing progress reports it. */
    default void setProgress(float progress) {
        onProgress(progress);
    }
}
