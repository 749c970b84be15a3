/*
 * Immutable; the private constructor leaves defaults as the only way to get an instance, with
 * maxScale 4.
 */
package app.selfupdate;

/**
 * Limits of a pan and zoom controller: the largest zoom.
 */
public final class TouchConfig {
    public final float maxScale;

    private TouchConfig(float maxScale) {
        this.maxScale = maxScale;
    }

    /** Zoom up to four times. */
    public static TouchConfig defaults() {
        return new TouchConfig(4.0f);
    }
}
