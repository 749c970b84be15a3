package app.selfupdate;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's year class category, from its memory: 0 below 2 GB, 1 below 4 GB, else 2.
 */
public final class DeviceTypeHelper {
    private static final long GB = 1024L * 1024L * 1024L;

    private DeviceTypeHelper() {
    }

    public static int getDeviceType(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem < 2 * GB) {
            return 0;
        }
        return info.totalMem < 4 * GB ? 1 : 2;
    }
}
