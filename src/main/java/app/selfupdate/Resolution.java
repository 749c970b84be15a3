/*
 * Immutable pixel size used as a value: equality and hash depend only on the two sides, so it
 * works as a map key and prints as "WxH".
 */
package app.selfupdate;

/** A width and height in pixels; two with the same sides are equal. */
public final class Resolution {
    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Resolution && ((Resolution) other).width == width && ((Resolution) other).height == height;
    }

    @Override
    public int hashCode() {
        // Example: 1920x1080 hashes to 1920*31+1080 = 60600; equal sizes always give equal hashes.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
