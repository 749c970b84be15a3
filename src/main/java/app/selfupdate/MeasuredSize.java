/*
 * Immutable width and height set once at construction and stored without checks, so zero or
 * negative values pass through.
 */
package app.selfupdate;

/**
 * The size a component was laid out at, in pixels.
 */
public class MeasuredSize {
    private final int width;
    private final int height;

    public MeasuredSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
