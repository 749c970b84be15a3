/*
 * Reads upload settings through the injector scope it is built with, and reports the device's
 * battery level and charge state. Both battery methods read the sticky battery-changed broadcast
 * again on every call, so nothing is cached between calls.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Upload settings: the scope the upload code reads its config through (also as the business
 * uploader's settings), and the battery state that decides when failed uploads are retried.
 */
public class UploadConfig extends UploadSettings {

    public final Injector scope;

    public UploadConfig(Injector scope) {
        super(scope);
        this.scope = scope;
    }

    public static UploadConfig create(Injector injector) {
        return new UploadConfig(injector);
    }

    /**
     * With a null receiver, registerReceiver registers nothing and returns the current sticky
     * ACTION_BATTERY_CHANGED intent; it returns null when no such broadcast is available.
     */
    private Intent batteryStatus() {
        Context context = ContextProvider.get(scope).getApplicationContext();
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The battery level from 0 to 1, or -1 when it is not known. */
    public float getBatteryLevel() {
        Intent status = batteryStatus();
        int level = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 with scale 100 gives 0.45. A missing extra (-1) or a scale of 0 gives
        // -1 instead of a division by zero.
        return level < 0 || scale <= 0 ? -1.0f : level / (float) scale;
    }

    public BatteryChargeState getChargeState() {
        Intent status = batteryStatus();
        if (status == null) {
            return BatteryChargeState.UNKNOWN;
        }
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // The statuses that are not charging map directly, and any status outside the four named
        // ones becomes UNKNOWN.
        if (state == BatteryManager.BATTERY_STATUS_FULL) {
            return BatteryChargeState.FULL;
        }
        if (state == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            return BatteryChargeState.DISCHARGING;
        }
        if (state == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            return BatteryChargeState.NOT_CHARGING;
        }
        if (state != BatteryManager.BATTERY_STATUS_CHARGING) {
            return BatteryChargeState.UNKNOWN;
        }
        // Only reached while charging: AC and wireless are named, and any other plugged value, the
        // 0 default included, is reported as CHARGING_USB.
        switch (status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return BatteryChargeState.CHARGING_AC;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return BatteryChargeState.CHARGING_WIRELESS;
            default:
                return BatteryChargeState.CHARGING_USB;
        }
    }
}
