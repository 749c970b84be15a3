package app.selfupdate;

import android.content.Context;

/**
 * The device's year class, as the Showreel reports log it (the left-out video service setup reads
 * it as a year, 2011 to 2013). No file tells how it is measured, so {@link #yearClass} stays
 * unset (0) until something sets it.
 */
public final class DeviceTypeHelper {
    public static volatile int yearClass;

    private DeviceTypeHelper() {
    }

    public static int getDeviceType(Context context) {
        return yearClass;
    }
}
