/*
 * Turns a fetched image's bitmap into a BitmapDrawable bound to the given resources, applying
 * rounding on the way when it is still needed.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Shows a decoded bitmap as a bitmap drawable. Rounding asked for in the options but not done
 * while decoding is done here, when the config allows rounding.
 */
public final class ResourceDrawableProducer implements DrawableProducer {
    private final Resources resources;
    private final ExperimentConfigBase config;

    public ResourceDrawableProducer(Resources resources, ExperimentConfigBase config) {
        this.resources = resources;
        this.config = config;
    }

    @Override
    public Drawable getFetchedDrawable(ImageRequestKey image, ImageRequestOptions options) {
        Bitmap bitmap = image.getBitmap();
        // No bitmap means nothing to show, and the caller gets null rather than an empty drawable.
        if (bitmap == null) {
            return null;
        }
        // Null options and null rounding options both mean no rounding.
        RoundingOptions rounding = options == null ? null : options.roundingOptions;
        // Rounding happens here only if it was asked for, decoding did not already do it, and the
        // config switch is on; for example decodeRounded true skips it even when the switch is on,
        // so a bitmap is never rounded twice.
        if (rounding != null && !rounding.decodeRounded && config.isRoundingEnabled()) {
            // The circular shape comes from the options and the fast path from the config; the
            // returned bitmap replaces the decoded one.
            bitmap = new RoundingTransformation(rounding.circular, config.useFastRounding()).apply(bitmap);
        }
        return new BitmapDrawable(resources, bitmap);
    }
}
