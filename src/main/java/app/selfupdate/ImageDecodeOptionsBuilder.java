/*
 * Holds mutable decode settings in public fields, all null until set; each build snapshots them
 * into a new ImageDecodeOptions.
 */
package app.selfupdate;

import android.graphics.Bitmap;

import java.util.function.UnaryOperator;

/**
 * Collects the settings of an {@link ImageDecodeOptions}.
 */
public class ImageDecodeOptionsBuilder {
    public Bitmap.Config bitmapConfig;
    public ColorSpaceConfig colorSpace;
    public UnaryOperator<Bitmap> bitmapTransformation;

    public ImageDecodeOptions build() {
        return new ImageDecodeOptions(this);
    }
}
