package app.selfupdate;

import android.app.ActivityManager;
import android.content.Context;

/** The device's memory in MB (service 9234): what is free now and the total. */
public class MemoryStats {
    private final Context context;

    public MemoryStats(Injector injector) {
        this.context = (Context) ServiceLocator.get(41298, injector);
    }

    private ActivityManager.MemoryInfo read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }

    public long getAvailableMb() {
        return read().availMem / (1024 * 1024);
    }

    public long getTotalMb() {
        return read().totalMem / (1024 * 1024);
    }
}
