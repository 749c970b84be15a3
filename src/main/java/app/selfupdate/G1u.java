package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1u {
    private final android.app.ActivityManager activityManager;

    public G1u(android.app.ActivityManager activityManager) {
        this.activityManager = activityManager;
    }
}
