/*
 * Keeps the global switch and the list of loading views being followed, shared statically with the
 * timeout and registry code.
 */
package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the loading views that are up, when the app's config turns it on
 * ("loading_view_tracking"): each one still up after its timeout is reported.
 */
public final class LoadingViewTracker {
    public static boolean enabled;
    /**
     * Copy-on-write, so the timeout can remove entries while other code iterates the list.
     */
    public static final List<LoadingViewEntry> entries = new CopyOnWriteArrayList<>();

    private LoadingViewTracker() {
    }
}
