/*
 * An immutable record of a loading view, its names and its container, fixed at construction.
 */
package app.selfupdate;

import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

/** A loading view that is followed: the view, its names, and the container it is shown in. */
public final class LoadingViewEntry {
    public final View view;
    /**
     * The set is stored as passed, not copied, so changes the caller makes to it show here.
     */
    public final Set<String> names;
    public final ViewGroup container;

    public LoadingViewEntry(View view, Set<String> names, ViewGroup container) {
        this.view = view;
        this.names = names;
        this.container = container;
    }
}
