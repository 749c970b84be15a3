/*
 * Supplies the support object for cover photo uploads. It is built from the adapter registry, the
 * media preferences and a provider bound to the injector with a fixed id.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.inject.InjectorModule;

import java.util.concurrent.ExecutorService;

@InjectorModule
public final class UploadSupportModule extends AbstractInjectorModule {
    public static volatile ExecutorService executorService;
    public static final Object lock = new Object();

    /**
     * Builds a new instance on each call. EventCoverPhotoUploadHandler calls it once, from its
     * constructor.
     */
    public static final EventCoverUploadSupport provideUploadSupport(Injector injector) {
        AdapterRegistry adapterRegistry = AdapterRegistry.getInstance(injector);
        MediaPrefsProvider mediaPrefsProvider = MediaPrefsProvider.getInstance(injector);
        APAProviderShape0S0000000 provider = new APAProviderShape0S0000000(injector, 1860);
        return new EventCoverUploadSupport(adapterRegistry, mediaPrefsProvider, provider);
    }
}
