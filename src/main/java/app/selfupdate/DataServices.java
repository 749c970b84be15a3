/*
 * Registers factories with the service locator under fixed ids; register must run before any of
 * these ids is looked up.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.http.common.FbHttpRequestProcessor;

/** The preference and network-state services the code looks up by id. */
public final class DataServices {

    private DataServices() {
    }

    public static void register() {
        // Factories receive the injector at lookup time, so the Context is resolved then, not at
        // registration.
        ServiceLocator.registerSingleton(34166, injector -> new FbSharedPreferencesImpl(context(injector)));
        ServiceLocator.registerSingleton(FbNetworkManager.SERVICE_ID, injector -> new FbNetworkManager(context(injector)));
        ServiceLocator.registerSingleton(FbDataConnectionManager.SERVICE_ID, FbDataConnectionManager::new);
        // The monitor and the evaluator come from their classes' own getInstance methods rather
        // than from new objects.
        ServiceLocator.registerSingleton(41570, NetworkQualityMonitor::getInstance);
        ServiceLocator.registerSingleton(41572, QualityEvaluator::getInstance);
        ServiceLocator.registerSingleton(FbHttpRequestProcessor.SERVICE_ID, injector -> new FbHttpRequestProcessor());
    }

    /**
     * Casts whatever is registered under 41298 to Context, so a different type there fails with
     * ClassCastException.
     */
    private static Context context(Injector injector) {
        return (Context) ServiceLocator.get(41298, injector);
    }
}
