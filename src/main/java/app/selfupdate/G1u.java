/*
 * Its constructor takes an Android ActivityManager and keeps no reference to it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1u {
    public G1u(android.app.ActivityManager activityManager) {
    }
}
