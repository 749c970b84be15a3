/*
 * Holds decode settings copied from a builder at construction, so later builder changes leave
 * built options unchanged; equality and hashing use all three fields, so options built from the
 * same values compare equal.
 */
package app.selfupdate;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * How an image's bytes are decoded: the bitmap config and color space, and a transformation run
 * on the decoded bitmap.
 */
public final class ImageDecodeOptions {
    public final Bitmap.Config bitmapConfig;
    public final ColorSpaceConfig colorSpace;
    public final UnaryOperator<Bitmap> bitmapTransformation;

    public ImageDecodeOptions(ImageDecodeOptionsBuilder builder) {
        this.bitmapConfig = builder.bitmapConfig;
        this.colorSpace = builder.colorSpace;
        this.bitmapTransformation = builder.bitmapTransformation;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null.
        if (!(other instanceof ImageDecodeOptions)) {
            return false;
        }
        ImageDecodeOptions that = (ImageDecodeOptions) other;
        // Bitmap.Config is an enum, so identity comparison suffices; a lambda does not override
        // equals, so two separately created transformations compare unequal even when they do the
        // same thing.
        return bitmapConfig == that.bitmapConfig && Objects.equals(colorSpace, that.colorSpace)
                && Objects.equals(bitmapTransformation, that.bitmapTransformation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bitmapConfig, colorSpace, bitmapTransformation);
    }
}
