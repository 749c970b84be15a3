/*
 * Writes each stage event as a debug line "stage=value" under the PerfLogSink tag; a null value
 * prints as "null".
 */
package app.selfupdate;

import android.util.Log;

/**
 * Where performance stage events are logged: the stage name with the value kept for its marker.
 */
public class PerfLogSink {

    public void log(String stageName, Object value) {
        Log.d("PerfLogSink", stageName + "=" + value);
    }
}
