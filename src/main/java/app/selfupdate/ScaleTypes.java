/*
 * Three scaling modes, one of them a default.
 */
package app.selfupdate;

/** How an image is scaled into its view. */
public enum ScaleTypes {
    DEFAULT,
    FIT_XY,
    CENTER_CROP
}
