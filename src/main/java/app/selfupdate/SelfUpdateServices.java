package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-update services the code looks up by id, and the initializers the application runs at
 * start.
 */
public final class SelfUpdateServices {
    public static void register() {
        ServiceLocator.register(41501, AppLabelModule::getAppLabel);
        ServiceLocator.registerSingleton(41486, ReleaseInfoStore::new);
        ServiceLocator.registerSingleton(34221, FragmentListener::new);
        ServiceLocator.registerSingleton(9735, AppVersionProviderModule::get);
        ServiceLocator.registerSingleton(9736, injector -> new VersionComparator());
        ServiceLocator.registerSingleton(41495, injector -> new StorageChecker(ContextProvider.get(injector)));
        ServiceLocator.registerSingleton(41491, ApkScanLogger::new);
        ServiceLocator.registerSingleton(33129, ExecutorSource::new);
        ServiceLocator.registerSingleton(8728, injector -> new PackageInfoProvider(ContextProvider.get(injector)));
        ServiceLocator.registerSingleton(41503, SocialTextFormatter::new);
        ServiceLocator.registerSingleton(34057, DeviceIdProviderImpl::new);
    }

    /**
     * The start-time initializers, in the order to run them: those that wait for nothing first,
     * then those that wait for the config ({@link InitDependency#MOBILE_CONFIG_INIT}). The update
     * check runs on the background executor.
     */
    public static List<Initializable> initializers(Injector injector) {
        List<Initializable> all = new ArrayList<>();
        all.add(new APKScanPostUpgradeLogger(injector));
        all.add(new InAppUpdatePostUpgradeLogger(injector));
        all.add(new SelfApkUpdateManager(injector));
        all.add(() -> ExecutorModule.getExecutorService(injector)
                .execute(() -> new SelfUpdateChecker(injector).checkForUpdate(null)));
        List<Initializable> ordered = new ArrayList<>();
        for (Initializable initializer : all) {
            if (!(initializer instanceof DependentInitializer)
                    || ((DependentInitializer) initializer).getDependencyId() == InitDependency.NO_DEPENDENCY) {
                ordered.add(initializer);
            }
        }
        for (Initializable initializer : all) {
            if (!ordered.contains(initializer)) {
                ordered.add(initializer);
            }
        }
        return ordered;
    }
}
