/*
 * scale stays 1.0 until init is called, so dp values convert one to one before then; each call to
 * init overwrites it.
 */
package app.selfupdate;

import android.content.res.Resources;

/** The screen's density, read once, for converting dp to pixels. */
public final class Density {
    /** Pixels per dp. */
    public static float scale = 1.0f;

    private Density() {
    }

    public static void init(Resources resources) {
        scale = resources.getDisplayMetrics().density;
    }
}
