/*
 * Defines read access to a loaded image's width and height.
 */
package app.selfupdate;

/**
 * The size of a loaded image, in pixels.
 */
public interface ImageDimensions {
    int getWidth();

    int getHeight();
}
