/*
 * Holds an overlay view, the layout it sits in and the set of keys still using it; OverlayRemover
 * shares and changes that set.
 */
package app.selfupdate;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Set;

public final class OverlayEntry {
    public final View view;
    public final Set keys;
    public final FrameLayout layout;

    public OverlayEntry(View view, Set keys, FrameLayout layout) {
        this.view = view;
        this.keys = keys;
        this.layout = layout;
    }
}
