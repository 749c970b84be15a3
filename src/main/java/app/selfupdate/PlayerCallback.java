/*
 * Passes a loaded drawable or a load error to the plugin by posting a runnable on the plugin's
 * main handler, so neither call runs plugin code on the calling thread.
 */
package app.selfupdate;

/**
 * Receives the outcome of loading a showreel animation for one plugin session and hands it to
 * the plugin on the main thread.
 */
public class PlayerCallback {
    public final ShowreelNativePlugin plugin;
    public final String sessionId;

    public PlayerCallback(ShowreelNativePlugin plugin, String sessionId) {
        this.plugin = plugin;
        this.sessionId = sessionId;
    }

    /** The drawable is installed on the main thread if the plugin still wants it. */
    public void onDrawableReady(KeyframeAnimationDrawable drawable) {
        // Returns at once; the runnable holds this callback, and through it the session id.
        plugin.mainHandler.post(new LayoutCreatedRunnable(this, drawable));
    }

    /** A failed fetch is reported on the main thread. */
    public void onError(Throwable error) {
        plugin.mainHandler.post(new ShowreelFetchFailureRunnable(this, error));
    }
}
