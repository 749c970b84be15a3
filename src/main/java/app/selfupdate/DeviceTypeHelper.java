/*
 * Exposes one process-wide year class through a static field; the context argument is ignored.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The device's year class, as the Showreel reports log it (the video service setup in
 * VpsControllerModule, which is not compiled, reads it as a year, 2011 to 2013). Nothing in the app
 * measures or sets it, so {@link #yearClass} stays unset (0).
 */
public final class DeviceTypeHelper {
    /**
     * volatile, so a write from any thread is seen by the next read in getDeviceType.
     */
    public static volatile int yearClass;

    private DeviceTypeHelper() {
    }

    public static int getDeviceType(Context context) {
        return yearClass;
    }
}
