/*
 * Built from the context an injector yields, it reads the display metrics on every call instead of
 * caching them, so each answer reflects the metrics at call time.
 */
package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size, read from the application's display metrics when asked.
 */
public final class ScreenSizeProvider implements ScreenSize {
    private final Context context;

    private ScreenSizeProvider(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new provider; no instance is shared.
     */
    public static ScreenSizeProvider get(Injector injector) {
        return new ScreenSizeProvider(ContextProvider.get(injector));
    }

    @Override
    public int getWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @Override
    public int getHeight() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
