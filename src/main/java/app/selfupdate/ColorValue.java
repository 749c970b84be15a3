/*
 * An immutable colour that keeps each channel separately and can be blended linearly with another.
 */
package app.selfupdate;

/**
 * An ARGB colour, each channel 0 to 255.
 */
public final class ColorValue {
    public final int alpha;
    public final int red;
    public final int green;
    public final int blue;

    public ColorValue(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** The colour a fraction p of the way from this one to the other, channel by channel. */
    public ColorValue mix(ColorValue other, float p) {
        // Each channel mixes on its own, alpha included, so p 0 gives a copy of this colour and p
        // 1 gives the other's channels.
        return new ColorValue(mix(alpha, other.alpha, p), mix(red, other.red, p), mix(green, other.green, p), mix(blue, other.blue, p));
    }

    private static int mix(int from, int to, float p) {
        // Linear interpolation rounded to the nearest int; for example, from 100 to 200 at p 0.25
        // gives 125. Values of p outside 0 to 1 extrapolate, and the result is not clamped to 0 to
        // 255.
        return Math.round(from + (to - from) * p);
    }
}
