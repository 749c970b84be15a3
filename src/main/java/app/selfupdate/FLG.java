/*
 * Has two values, with ordinals 0 and 1 in declaration order.
 */
package app.selfupdate;

/** The image resizers ServiceProvider picks between: native Spectrum or the platform's. */
public enum FLG {
    NATIVE_SPECTRUM,
    ANDROID_SYSTEM;
}
