/*
 * Reports whether the active network is metered, asking the system ConnectivityManager on each
 * call.
 */
package app.selfupdate;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Whether the device's network is metered (mobile data), which background downloads avoid.
 */
public final class ConnectivityChecker {
    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isMetered() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the answer is false, so the network counts as not metered.
        return manager != null && manager.isActiveNetworkMetered();
    }
}
