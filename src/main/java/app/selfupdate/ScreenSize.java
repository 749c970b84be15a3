/*
 * Width and height come from separate calls, each in pixels.
 */
package app.selfupdate;

/**
 * The screen's size in pixels, in its current orientation.
 */
public interface ScreenSize {
    int getWidth();

    int getHeight();
}
