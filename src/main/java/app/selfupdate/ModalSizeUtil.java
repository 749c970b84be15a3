/*
 * Computes a modal's area in pixels from the display metrics.
 */
package app.selfupdate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** The size a modal's content gets: the display, less the status bar. */
public final class ModalSizeUtil {
    private ModalSizeUtil() {
    }

    public static Point getModalHostSize(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height comes from the platform's dimen resource; if it is missing the id
        // is 0 and nothing is subtracted. For example, 1080 by 2340 pixels with a 63 pixel bar
        // gives 1080 by 2277.
        int statusBar = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        return new Point(metrics.widthPixels, metrics.heightPixels - statusBar);
    }
}
