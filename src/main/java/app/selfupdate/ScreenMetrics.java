/*
 * Holds the system display metrics, read once when the class loads; the field is public and can be
 * reassigned.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's display metrics, as native views convert between pixels and dp. */
public final class ScreenMetrics {
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    private ScreenMetrics() {
    }
}
