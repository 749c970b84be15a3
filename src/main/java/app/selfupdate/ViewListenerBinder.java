/*
 * Registers a listener that is called when the view is attached to or detached from a window.
 */
package app.selfupdate;

import android.view.View;

/** Hangs listeners on views. */
public final class ViewListenerBinder {
    private ViewListenerBinder() {
    }

    public static void bind(View view, View.OnAttachStateChangeListener listener) {
        view.addOnAttachStateChangeListener(listener);
    }
}
