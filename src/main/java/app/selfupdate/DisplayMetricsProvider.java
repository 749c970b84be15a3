/*
 * Reads the metrics on every call, so the width follows rotation and configuration changes of the
 * context's resources.
 */
package app.selfupdate;

import android.content.Context;

/** The screen's size from the display metrics of a context. */
public final class DisplayMetricsProvider implements ScreenInfo {
    private final Context context;

    public DisplayMetricsProvider(Context context) {
        this.context = context;
    }

    /** The screen's width in pixels. */
    @Override
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
