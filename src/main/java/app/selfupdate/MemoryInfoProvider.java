package app.selfupdate;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Reads the device's memory from the activity manager.
 */
public final class MemoryInfoProvider {
    private final ActivityManager activityManager;

    public MemoryInfoProvider(Context context) {
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public MemoryInfoSnapshot getSnapshot() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return new MemoryInfoSnapshot(info);
    }
}
