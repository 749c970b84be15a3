/*
 * The context comes from the injector's scope-aware injector at construction. isOffline then
 * checks the active network on every call and does not use its operation id.
 */
package app.selfupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection (service 41017); as a story checker provider it
 * reaches the pending-story checks of uploads.
 */
public class NetworkMonitor extends StoryCheckerProvider {
    private final Context context;

    public NetworkMonitor(Injector injector) {
        super(injector);
        this.context = injector.getScopeAwareInjector().getContext();
    }

    /** True when no network is connected; the operation id is the upload asking. */
    public boolean isOffline(String operationId) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service, the device is reported as online, not offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return info == null || !info.isConnected();
    }
}
