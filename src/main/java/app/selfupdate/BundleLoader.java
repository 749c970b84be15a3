/*
 * Holds the storage and the bundle name, which are set after construction. Also holds a provider
 * that calls JsBundleAutoUpdater.getInstance on each get.
 */
package app.selfupdate;

import javax.inject.Provider;

/**
 * Where the route engine's bundle comes from: the storage of downloaded bundles, the bundle's
 * name, and the auto updater that names the updated file of that bundle.
 */
public class BundleLoader {
    public BundleStorage storage;
    public String bundleName;
    public final Provider<JsBundleAutoUpdater> autoUpdater;

    public BundleLoader(Injector injector) {
        this.autoUpdater = () -> JsBundleAutoUpdater.getInstance(injector);
    }
}
