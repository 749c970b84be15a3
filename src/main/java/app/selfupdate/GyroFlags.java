/*
 * One shared, settable flag; the private constructor keeps the class from ever being instantiated.
 */
package app.selfupdate;

/**
 * Whether 360 photos may follow the device's gyroscope: unknown (null) until a 360 view is first
 * set up, then whether the device has one.
 */
public final class GyroFlags {
    /**
     * Unboxing this while it is still null throws a NullPointerException, so a null check must
     * come first.
     */
    public static Boolean ENABLED;

    private GyroFlags() {
    }
}
