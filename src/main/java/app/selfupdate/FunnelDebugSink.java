package app.selfupdate;

import android.util.Log;

/**
 * Debug sink of the live feed funnel: each line goes to the debug log.
 */
public class FunnelDebugSink {
    private static final String TAG = "FunnelDebug";

    public void write(String line) {
        Log.d(TAG, line);
    }
}
