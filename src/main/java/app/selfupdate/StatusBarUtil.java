/*
 * Reads the platform's status_bar_height dimension through the window's resources; if that
 * resource is absent, getIdentifier gives 0 and so does the height.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.view.Window;

/** The height of the status bar over a window, in pixels. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Window window) {
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
