/*
 * The constructor creates a single Wi-Fi lock; onSessionCreated acquires it and onSessionStopped
 * releases it.
 */
package app.selfupdate;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Keeps the Wi-Fi radio at full performance while a live stream has a session (service 41065): a
 * high performance Wi-Fi lock is held from the session's creation until it stops.
 */
public class NetworkPolicy implements StreamEventListener {
    private final WifiManager.WifiLock wifiLock;

    public NetworkPolicy(Context context) {
        // The Wi-Fi service is taken from the application context.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "live_stream");
        // The lock is not reference counted, so one release undoes any number of acquires; two
        // sessions created and then one stopped leave the lock released.
        this.wifiLock.setReferenceCounted(false);
    }

    public static NetworkPolicy create(Injector injector) {
        return new NetworkPolicy(ContextProvider.getApplicationContext(injector));
    }

    @Override
    public void onSessionCreated() {
        wifiLock.acquire();
    }

    @Override
    public void onSessionStopped() {
        wifiLock.release();
    }
}
