package app.selfupdate;

import com.facebook.analytics.DeprecatedAnalyticsLogger;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.video.analytics.TimedMicroStorage;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The video playback services the code looks up by id.
 */
public final class P03Services {
    public static void register() {
        ServiceLocator.registerSingleton(26450, injector -> new GatekeeperStoreHolder(AppConfigStore.getInstance()));
        ServiceLocator.registerSingleton(41726, P03Services::createPerformanceTracker);
    }

    /**
     * The video performance tracker, built as ServiceProvider builds it: its byte counters are kept
     * in the cache directory, and the stored ones are read in the background before updates apply.
     */
    private static VideoPerformanceTracker createPerformanceTracker(Injector injector) {
        Injector app = injector.getApplicationInjector();
        ScheduledExecutorService scheduled = ExecutorProvider.getScheduled(app);
        File file = new File(ContextProvider.get(app).getCacheDir(), "video-performance-tracking.data");
        TimedMicroStorage storage = new TimedMicroStorage(file, scheduled, 30000, CrashReporterProvider.create(app));
        VideoPerformanceTracker tracker = new VideoPerformanceTracker(
            (CounterStore) ServiceLocator.get(33825, app),
            new DeprecatedAnalyticsLogger(),
            new AnalyticsFieldReader(app),
            FbNetworkManager.A01(app),
            new BandwidthLoggingInfoProvider(),
            storage,
            ServiceEventDispatcher.get(app),
            new SessionInfoProvider(),
            (Clock3) ServiceLocator.get(7, app),
            VideoPlaybackLogger.getInstance(app),
            (ExecutorService) ExecutorProvider.getBackgroundExecutor(app),
            (BooleanExperimentReader) FeatureFlagsProvider.getInstance(app));
        synchronized (tracker) {
            storage.A04.execute(new StorageReadTask(storage, new StorageReadCallback(tracker)));
        }
        return tracker;
    }
}
