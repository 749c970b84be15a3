/*
 * Once a loading view's time is up, checks whether the view is still shown in the container it was
 * put in. If so, it reports the view with its tag names. Either way it drops the view from the
 * shared tracker list and from the name registry.
 */
package app.selfupdate;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs when a loading view's time is up: one still in its container is reported as stuck, with
 * its names; either way it is no longer followed.
 */
public final class LoadingViewTimeoutRunnable implements Runnable {
    private final ViewGroup container;
    private final View loadingView;

    public LoadingViewTimeoutRunnable(ViewGroup container, View loadingView) {
        this.container = container;
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        // Entries match the view by identity, so every entry for this view object is removed. The
        // list is copy-on-write, so removing inside the loop is allowed, and the loop walks the
        // list as it was when the loop began.
        for (LoadingViewEntry entry : LoadingViewTracker.entries) {
            if (entry.view == loadingView) {
                LoadingViewTracker.entries.remove(entry);
                // Null when no names were registered for the entry, and the report then shows
                // "null".
                java.util.Set<String> names = LoadingViewRegistry.tags.remove(entry);
                // Only this exact container counts: a view moved to another parent, or detached,
                // is dropped without a report.
                if (loadingView.getParent() == container) {
                    DebugChecks.softReport("LoadingViewTracker", "Loading view still shown after its timeout: " + names);
                }
            }
        }
    }
}
