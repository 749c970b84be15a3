package app.selfupdate;

import android.app.ActivityManager;

/**
 * The device's memory at one moment: the system's memory info and its total memory in bytes.
 */
public final class MemoryInfoSnapshot {
    public final ActivityManager.MemoryInfo systemMemoryInfo;
    public final long totalMemoryBytes;

    public MemoryInfoSnapshot(ActivityManager.MemoryInfo systemMemoryInfo) {
        this.systemMemoryInfo = systemMemoryInfo;
        this.totalMemoryBytes = systemMemoryInfo.totalMem;
    }
}
