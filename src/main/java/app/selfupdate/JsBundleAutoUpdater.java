/*
 * A user-scoped BundleUpdater that manages the single asset "main.jsbundle". getInstance creates
 * it lazily, once per scope, and wires its storage, settings and event listener from the scope's
 * injector. Before the base reset it clears the shared BundleCache. After the base class handles a
 * failed size check on the activated or next bundle, it reports a formatted message through a
 * lazily obtained error reporter.
 */
package app.selfupdate;

import com.facebook.auth.userscope.UserScoped;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Arrays;
import java.util.HashSet;

@UserScoped
public final class JsBundleAutoUpdater extends BundleUpdater {
    /**
     * Reassigned from StoreInstance.obtain on every getInstance call, always while holding the
     * class lock.
     */
    private static StoreInstance userScope;
    public final LazyProvider logProvider;

    private JsBundleAutoUpdater(Injector injector, BundleStorage bundleStorage, BundleSettings bundleSettings, BundleEventListener bundleEventListener) {
        super(bundleStorage, bundleSettings, bundleEventListener, new HashSet(Arrays.asList("main.jsbundle")));
        this.logProvider = ModuleBindingProvider.of(9850, injector);
    }

    /**
     * Each obtain is paired with exactly one unlock: after the try on success, and inside the
     * catch before rethrowing on failure.
     */
    public static final JsBundleAutoUpdater getInstance(Injector injector) {
        synchronized (JsBundleAutoUpdater.class) {
            StoreInstance storeInstance = StoreInstance.obtain(userScope);
            userScope = storeInstance;
            StoreInstance storeInstance3;
            JsBundleAutoUpdater returnValue;
            try {
                if (storeInstance.shouldCreate(injector)) {
                    // Dependencies come from the injector held by the scope, not from the injector
                    // argument, which is only passed to shouldCreate.
                    Injector bundleInjector = (Injector) userScope.get();
                    StoreInstance storeInstance2 = userScope;
                    NetworkInfo networkInfo = NetworkInfoProvider.get(bundleInjector);
                    CrashReporterProvider crashReporterProvider = CrashReporterProvider.get(bundleInjector);
                    QuickPerformanceLogger quickPerformanceLogger = QuickLoggerProvider.get(bundleInjector);
                    BundleStore bundleStore = new BundleStore(networkInfo, crashReporterProvider, quickPerformanceLogger);
                    BundleSettings bundleSettings = BundleDependencies.provideBundleSettings(bundleInjector);
                    BundleEventListener bundleEventListener = BundleDependencies.provideBundleEventListener(bundleInjector);
                    // Storing the instance in the scope lets later calls, where shouldCreate
                    // returns false, return the same updater.
                    storeInstance2.value = new JsBundleAutoUpdater(bundleInjector, bundleStore, bundleSettings, bundleEventListener);
                }
                storeInstance3 = userScope;
                returnValue = (JsBundleAutoUpdater) storeInstance3.value;
            } catch (Throwable throwable) {
                userScope.unlock();
                throw throwable;
            }
            storeInstance3.unlock();
            return returnValue;
        }
    }

    @Override
    public final void resetBundleState(int locVersion) {
        // Only the slots of the static cache are nulled; the array keeps its length.
        Arrays.fill(BundleCache.entries, null);
        super.resetBundleState(locVersion);
    }

    @Override
    public final void onActivatedBundleCheckFailed(int locVersion, long expectedFileSize, long actualFileSize) {
        super.onActivatedBundleCheckFailed(locVersion, expectedFileSize, actualFileSize);
        // For build 120 expecting 5000 bytes but finding 4096, the message reads "Activated build
        // 120 JS bundle file failed file check: expected file of size 5000 but was 4096".
        String msg = StringFormatUtil.formatStrLocaleSafe("Activated build %d JS bundle file failed file check: expected file of size %d but was %d", locVersion, expectedFileSize, actualFileSize);
        ((ErrorReporter2) this.logProvider.get()).report("AutoUpdaterImpl", msg);
    }

    @Override
    public final void onNextBundleCheckFailed(int locVersion, long expectedFileSize, long actualFileSize) {
        // The base handling runs first, then the same kind of report is sent for the next build.
        super.onNextBundleCheckFailed(locVersion, expectedFileSize, actualFileSize);
        String msg = StringFormatUtil.formatStrLocaleSafe("Next build %d JS bundle file failed file check: expected file of size %d but was %d", locVersion, expectedFileSize, actualFileSize);
        ((ErrorReporter2) this.logProvider.get()).report("AutoUpdaterImpl", msg);
    }

    /**
     * The Integer is unboxed for the switch, so null throws NullPointerException; 0 or any
     * unlisted value maps to "NO_BUNDLE_LOADED", and 2 maps to "USE_EXISTING_OTA_BUNDLE".
     */
    public static String bundleSourceToString(Integer bundleSource) {
        switch (bundleSource) {
            case 1:
                return "USE_NATIVE";
            case 2:
                return "USE_EXISTING_OTA_BUNDLE";
            case 3:
                return "USE_NEW_OTA_BUNDLE";
            default:
                return "NO_BUNDLE_LOADED";
        }
    }
}
