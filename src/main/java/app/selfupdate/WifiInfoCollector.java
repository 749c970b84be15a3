package app.selfupdate;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the Wi-Fi connection for network diagnostics (service 41523): its scope, where the Wi-Fi
 * service and permission checker are looked up, and the source of the connection's info.
 */
public class WifiInfoCollector {
    public final ScopeState scope;
    public final Source wifiInfoSource;

    public WifiInfoCollector(Injector injector) {
        this.scope = new ScopeState(2, injector);
        this.wifiInfoSource = new Source((Context) ServiceLocator.get(41298, injector));
    }

    /** The Wi-Fi service's current connection, read on behalf of a named caller. */
    public static final class Source {
        private final Context context;

        Source(Context context) {
            this.context = context;
        }

        public WifiInfo getConnectionInfo(String caller) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getConnectionInfo();
        }
    }
}
