package app.selfupdate;

import android.util.DisplayMetrics;

/** The window size of a React context: its display's. */
public final class WindowInfoImpl implements WindowInfo {
    private final DisplayMetrics metrics;

    public WindowInfoImpl(ReactInstanceHolder context) {
        this.metrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public int getWidth() {
        return metrics.widthPixels;
    }

    @Override
    public int getHeight() {
        return metrics.heightPixels;
    }
}
