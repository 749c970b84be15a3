/*
 * Looks the config up through ServiceLocator on every call and casts it to MobileConfig.
 */
package app.selfupdate;

/** The mobile config (service 9875) as its readers get it. */
public final class MobileConfigModule {
    private MobileConfigModule() {
    }

    public static MobileConfig getInstance(Injector injector) {
        return (MobileConfig) ServiceLocator.lookup(-1, 9875, injector);
    }
}
