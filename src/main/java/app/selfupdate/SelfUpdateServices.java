/*
 * Registers the self-update services under their numeric ids in the ServiceLocator.
 */
package app.selfupdate;

/**
 * The self-update services the code looks up by id.
 */
public final class SelfUpdateServices {
    /**
     * Every id goes through registerSingleton, and FACTORIES is keyed by id, so calling register
     * again replaces each factory.
     */
    public static void register() {
        ServiceLocator.registerSingleton(41486, ReleaseInfoStore::new);
        ServiceLocator.registerSingleton(34221, FragmentListener::new);
        ServiceLocator.registerSingleton(9735, AppVersionProviderModule::get);
        ServiceLocator.registerSingleton(9736, injector -> new VersionComparator());
        ServiceLocator.registerSingleton(41491, ApkScanLogger::new);
        ServiceLocator.registerSingleton(33129, ExecutorSource::new);
        ServiceLocator.registerSingleton(8728, injector -> new PackageInfoProvider(ContextProvider.get(injector)));
        ServiceLocator.registerSingleton(41503, SocialTextFormatter::new);
        ServiceLocator.registerSingleton(34057, DeviceIdProviderImpl::new);
    }
}
