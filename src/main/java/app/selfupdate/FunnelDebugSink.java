/*
 * Writes every line, including messages passed to show, to the debug log under one fixed tag;
 * nothing is drawn on screen.
 */
package app.selfupdate;

import android.util.Log;

/**
 * Debug sink of the live feed funnel: each line goes to the debug log.
 */
public class FunnelDebugSink implements SnackbarPresenter {
    private static final String TAG = "FunnelDebug";

    public void write(String line) {
        Log.d(TAG, line);
    }

    /** A message shown through this service goes to the same log. */
    @Override
    public void show(String message) {
        write(message);
    }
}
