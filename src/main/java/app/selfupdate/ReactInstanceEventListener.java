/*
 * ReactInstanceManager calls it from createInstance on the UI thread. whenReady calls it directly,
 * on the caller's thread, if the instance already runs.
 */
package app.selfupdate;

/** Told once a React instance manager's instance is set up. */
public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactInstanceHolder context);
}
