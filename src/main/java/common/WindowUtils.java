/*
 * Reads the platform's status bar dimension by name from the window's resources.
 */
package common;

import android.content.res.Resources;
import android.view.Window;

/** Window measurements. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** The height of the status bar over the window, in pixels. */
    public static int getStatusBarHeight(Window window) {
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0
        // rather than reading an invalid id.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
