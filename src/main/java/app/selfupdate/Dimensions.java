/*
 * Adds nothing to ResizeOptions; it only names the analyzer's requested width and height.
 */
package app.selfupdate;

/**
 * A target size in pixels for a decoded image, as the media analyzer asks for it.
 */
public final class Dimensions extends ResizeOptions {
    public Dimensions(int width, int height) {
        super(width, height);
    }
}
