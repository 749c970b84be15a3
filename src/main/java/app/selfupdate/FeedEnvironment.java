/*
 * Extends ComponentFactory with a component context made in initialize and a lifecycle observer.
 * The observer logs each start, stop and visibility change as a voyager_feed_environment event
 * with a change string.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The feed screens' component factory as the topic feed uses it (service 26829): the component
 * context its list is built in, made when a feed screen starts, and the observer that logs when
 * that screen starts and stops.
 */
public final class FeedEnvironment extends ComponentFactory {
    public AndroidComponentContext componentContext;

    public final LifecycleListener lifecycleObserver = new LifecycleListener() {
        @Override
        public void onStart() {
            log("start");
        }

        @Override
        public void onStop() {
            log("stop");
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            // Visibility changes log "visible" or "hidden" under the same change key as start and
            // stop.
            log(isVisible ? "visible" : "hidden");
        }
    };

    /**
     * Calls init first, then builds the context. componentContext stays null until this runs.
     */
    public void initialize(Context context) {
        init(context);
        this.componentContext = new AndroidComponentContext(context);
    }

    private void log(String change) {
        new EventLogger("voyager_feed_environment").putString("change", change).log();
    }
}
