/*
 * Reads the display metrics of the injected context on every call to getMaxDimension, so the
 * result follows rotation and display changes.
 */
package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

/** The largest side, in pixels, an uploaded image is scaled to: the screen's longer side. */
public final class ImageSizeProvider {
    private final Context context;

    private ImageSizeProvider(Context context) {
        this.context = context;
    }

    public static ImageSizeProvider getInstance(Injector injector) {
        return new ImageSizeProvider(ContextProvider.get(injector));
    }

    public int getMaxDimension() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Takes the larger side in either orientation, so a 1080 by 2400 screen gives 2400.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
