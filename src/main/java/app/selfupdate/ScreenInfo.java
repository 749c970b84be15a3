/*
 * Exposes only the screen's width; height is not part of it.
 */
package app.selfupdate;

/** The size of the device's screen. */
public interface ScreenInfo {
    int getScreenWidth();
}
