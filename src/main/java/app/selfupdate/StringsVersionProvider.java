/*
 * Reports the strings version from the bundle settings the injector supplies.
 */
package app.selfupdate;

/**
 * The resources version whose strings the React Native screens use (service 41567): the active
 * over-the-air version.
 */
public class StringsVersionProvider {
    private final BundleSettings settings;

    public StringsVersionProvider(Injector injector) {
        this.settings = BundleDependencies.provideBundleSettings(injector);
    }

    public int getVersion() {
        // Reads the settings on each call and caches nothing, so a version change shows at once.
        return settings.currentVersion();
    }
}
