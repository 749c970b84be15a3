/*
 * Carries two independent flags for how an image is rounded; the class only holds them and applies
 * nothing itself.
 */
package app.selfupdate;

/**
 * How an image's corners are rounded: as a circle or with rounded corners, and whether the
 * rounding is done on the bitmap when it is decoded.
 */
public final class RoundingOptions {
    public final boolean circular;
    public final boolean decodeRounded;

    public RoundingOptions(boolean circular, boolean decodeRounded) {
        this.circular = circular;
        this.decodeRounded = decodeRounded;
    }
}
