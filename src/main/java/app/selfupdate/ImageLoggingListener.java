/*
 * Builds a debug overlay labelled "Vito" that shows a loaded image's ID, origin, URI, dimensions
 * and scale type, but only while the supplied setting is true.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

import java.util.Locale;

public final class ImageLoggingListener implements DebugDrawableFactory {
    private final SettingProvider enabledProvider;

    public ImageLoggingListener(SettingProvider enabledProvider) {
        this.enabledProvider = enabledProvider;
    }

    @Override
    public final Drawable onDrawableLoad(ImageLoadState imageLoadState) {
        // With the setting off, no overlay object is created at all.
        if (!((Boolean) this.enabledProvider.get())) {
            return null;
        }
        DebugOverlayDrawable overlay = new DebugOverlayDrawable("Vito");
        String id = StringUtils2.concat("", imageLoadState.getId());
        Integer noColor = -1;
        overlay.addDebugData("ID", id, noColor);
        String origin = ImageOrigins.describe(imageLoadState.origin);
        // An origin with no entry in the color map falls back to -1, the same value used for
        // uncolored rows.
        Integer originColor = (Integer) ImageOriginColors.COLORS.get(imageLoadState.origin);
        overlay.addDebugData("origin", origin, originColor != null ? originColor.intValue() : -1);
        overlay.addDebugData("URI", "" + imageLoadState.uri, noColor);
        // Locale.US keeps the digits ASCII whatever the device locale; a 640 by 480 image shows as
        // 640x480.
        overlay.addDebugData("D", String.format(Locale.US, "%dx%d", Integer.valueOf(imageLoadState.width), Integer.valueOf(imageLoadState.height)), noColor);
        ScaleType scaleType = ((RequestConfig) imageLoadState.options).scaleType;
        if (scaleType != null) {
            overlay.addDebugData("scale", String.valueOf(scaleType), noColor);
        }
        return overlay;
    }
}
