package app.selfupdate;

import android.util.Log;

/**
 * Stand-in for the camera library's flight recorder: a session writes each of its steps to the
 * log through it.
 */
public final class SensorFlight {
    public void record(String step) {
        Log.d("CameraSession", step);
    }
}
