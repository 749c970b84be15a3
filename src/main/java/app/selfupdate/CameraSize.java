/*
 * Immutable width and height in pixels, set once at construction.
 */
package app.selfupdate;

/**
 * A size a camera reports for its previews, pictures or videos, in pixels.
 */
public final class CameraSize {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
