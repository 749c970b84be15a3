/*
 * Holds a shared tolerance for comparing float readings; the class cannot be instantiated.
 */
package app.selfupdate;

/** Constants of the device information snapshots. */
public final class DeviceInfoConstants {
    /** Float values closer than this are the same value. */
    public static final float FLOAT_EPSILON = 1.0E-5f;

    private DeviceInfoConstants() {
    }
}
