/*
 * One shared logger writes each named point as a debug line with the uptime in milliseconds, e.g.
 * "first_frame @123456".
 */
package app.selfupdate;

import android.os.SystemClock;
import android.util.Log;

/**
 * Marks named points of a screen's loading, written to Android's log with their uptime.
 */
public class PerfLogger {

    private static final PerfLogger INSTANCE = new PerfLogger();

    /**
     * The injector is ignored; every caller gets the same instance.
     */
    public static PerfLogger A00(Injector injector) {
        return INSTANCE;
    }

    public void markPoint(String name) {
        Log.d("PerfLogger", name + " @" + SystemClock.uptimeMillis());
    }
}
