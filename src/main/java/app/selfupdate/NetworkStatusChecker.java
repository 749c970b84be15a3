/*
 * Resolves its config object and application context once at construction and exposes both as
 * final fields; it has no methods.
 */
package app.selfupdate;

import android.content.Context;

/** What the feed reads to tell whether the device is offline (service 41649). */
public class NetworkStatusChecker {
    public final Object mobileConfig;
    public final Context context;

    public NetworkStatusChecker(Injector injector) {
        this.mobileConfig = ServiceLocator.lookup(-1, 9875, injector);
        this.context = ContextProvider.get(injector).getApplicationContext();
    }
}
