/*
 * An immutable width and height compared by value, so equal sizes match each other as map keys.
 */
package app.selfupdate;

/**
 * The size an image is decoded down to: the decoder picks the largest power-of-two subsampling
 * that keeps the image at least this wide and high.
 */
public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResizeOptions && ((ResizeOptions) other).width == width
                && ((ResizeOptions) other).height == height;
    }

    @Override
    public int hashCode() {
        // Example: 100 by 50 hashes to 100*31+50 = 3150.
        return width * 31 + height;
    }
}
