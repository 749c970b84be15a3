/*
 * The context comes from the service locator at construction. addNetworkInfo asks the
 * ConnectivityManager for the active network on each call and writes two string entries into the
 * caller's map.
 */
package app.selfupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Adds the active network's type and subtype names to a set of diagnostic fields (service 41519);
 * nothing when there is no active network.
 */
public class NetworkInfoCollector {
    private final Context context;

    public NetworkInfoCollector(Injector injector) {
        this.context = (Context) ServiceLocator.get(41298, injector);
    }

    public void addNetworkInfo(java.util.Map fields) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null) {
            return;
        }
        // Existing entries under these keys are replaced, and the caller's map must accept puts.
        fields.put("network_type", info.getTypeName());
        fields.put("network_subtype", info.getSubtypeName());
    }
}
