/*
 * Queries the ConnectivityManager on every call, so each answer reflects the moment it is asked.
 * Both methods answer false when the system service is unavailable.
 */
package app.selfupdate;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * The device's network as update downloads see it: connected or not, metered or not.
 */
public final class NetworkInfo {
    private final Context context;

    public NetworkInfo(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // When there is no active network, the device also counts as not connected.
        return info != null && info.isConnected();
    }

    public boolean isMetered() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.isActiveNetworkMetered();
    }
}
