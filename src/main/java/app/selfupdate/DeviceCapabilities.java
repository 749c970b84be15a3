/*
 * Reads the device's OpenGL ES level from the ActivityManager's configuration info and compares it
 * with 2.0.
 */
package app.selfupdate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/** What the device can do for media features: 360 photos need OpenGL ES 2.0. */
public class DeviceCapabilities {
    /**
     * reqGlEsVersion keeps the major version in its upper 16 bits, so this value is 2.0, and 3.0
     * (0x30000) also passes.
     */
    private static final int GLES_2 = 0x20000;

    /** True when the device supports OpenGL ES 2.0 or later. */
    public static boolean isSupported(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No activity service or no configuration info counts as unsupported instead of failing.
        if (manager == null) {
            return false;
        }
        ConfigurationInfo info = manager.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= GLES_2;
    }
}
