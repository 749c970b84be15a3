/*
 * Each call reads the sticky battery broadcast afresh, and nothing is cached: getChargeState maps
 * the status and plug extras onto BatteryChargeState, and getLevel divides the level extra by the
 * scale extra.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The device's battery (service 9586): whether it is charging and its level (0 to 1), from the
 * system's last battery broadcast; unknown (-1) when there was none.
 */
public class BatteryStateReader implements BatteryInfo {
    private final Context context;

    public BatteryStateReader(Injector injector) {
        // Holding the application context keeps the reader from pinning a shorter-lived context.
        this.context = ((Context) ServiceLocator.lookup(-1, 41298, injector)).getApplicationContext();
    }

    private Intent batteryStatus() {
        // A null receiver registers nothing and returns the last sticky ACTION_BATTERY_CHANGED
        // intent, or null if there is none.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public BatteryChargeState getChargeState() {
        Intent status = batteryStatus();
        if (status == null) {
            return BatteryChargeState.UNKNOWN;
        }
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (state) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                // Any plug value other than USB or wireless, AC and 0 included, counts as AC
                // charging.
                switch (status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        return BatteryChargeState.CHARGING_USB;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        return BatteryChargeState.CHARGING_WIRELESS;
                    default:
                        return BatteryChargeState.CHARGING_AC;
                }
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return BatteryChargeState.DISCHARGING;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return BatteryChargeState.NOT_CHARGING;
            case BatteryManager.BATTERY_STATUS_FULL:
                return BatteryChargeState.FULL;
            default:
                return BatteryChargeState.UNKNOWN;
        }
    }

    @Override
    public Object getState() {
        return getChargeState();
    }

    @Override
    public float getLevel() {
        Intent status = batteryStatus();
        int level = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // With level 45 and scale 100 the result is 0.45; a missing extra, or a scale of 0, gives
        // -1 rather than a division by zero.
        return level < 0 || scale <= 0 ? -1.0f : level / (float) scale;
    }
}
