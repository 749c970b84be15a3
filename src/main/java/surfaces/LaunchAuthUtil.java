/*
 * Logs a launch_auth_finishing event that names the class of the leaving activity; it keeps no
 * state and is only called statically.
 */
package surfaces;

import android.app.Activity;

import app.selfupdate.EventLogger;

/** Notes that a screen guarded by the launch authentication is leaving. */
public final class LaunchAuthUtil {
    private LaunchAuthUtil() {
    }

    public static void notifyFinishing(Activity activity) {
        new EventLogger("launch_auth_finishing").putString("activity", activity.getClass().getName()).log();
    }
}
