/*
 * Pixel formats that a handler can report support for or require.
 */
package app.selfupdate;

public enum PixelFormat {
    NONE,
    BGRA,
    LUM
}
