/*
 * Delegates to DeviceCapabilities, so both classes always give the same answer for a context.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Whether the device renders 360 photos as spheres (OpenGL ES 2.0).
 */
public final class DeviceSupport {
    private DeviceSupport() {
    }

    public static boolean isSupported(Context context) {
        return DeviceCapabilities.isSupported(context);
    }
}
