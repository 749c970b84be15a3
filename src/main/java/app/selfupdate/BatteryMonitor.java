/*
 * Adds a threshold check and a log line to BatteryStateReader's level reading.
 */
package app.selfupdate;

import android.util.Log;

/**
 * The battery as the feed prefetcher checks it (service 9586): prefetching waits while the level
 * is below a percentage.
 */
public final class BatteryMonitor extends BatteryStateReader {
    public BatteryMonitor(Injector injector) {
        super(injector);
    }

    /** True when the level is known and below the percentage. */
    public boolean isBatteryBelow(int percent) {
        float level = getLevel();
        // An unknown level (-1) never counts as low; a level of 0.14 gives 14, which is below a
        // threshold of 15.
        return level >= 0 && level * 100 < percent;
    }

    public void onLowBattery() {
        Log.i("BatteryMonitor", "battery low (" + getLevel() + "), background work deferred");
    }
}
