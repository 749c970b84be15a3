/*
 * register binds numeric service ids to factories in ServiceLocator, most through
 * registerSingleton and 41756, 26573 and 41753 through plain register, and must run before any of
 * these ids is looked up. Two of the factories are private methods here: createPlaybackController
 * assembles a controller from services the locator provides, and createPerformanceTracker builds
 * the tracker over storage in the cache directory and queues a background read of the stored
 * counters before returning it.
 */
package app.selfupdate;

import com.facebook.analytics.DeprecatedAnalyticsLogger;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.video.analytics.TimedMicroStorage;
import com.facebook.video.plugins.AutoplayIntentSignalMonitor;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The video playback services the code looks up by id.
 */
public final class VideoPlaybackServices {
    public static void register() {
        // The gatekeeper holder wraps the app config store singleton, the same store
        // VideoExperiments under 41754 is built on.
        ServiceLocator.registerSingleton(26450, injector -> new GatekeeperStoreHolder(AppConfigStore.getInstance()));
        // Ids 41752 and 41753 both go to VideoPlayerConfig.getInstance, one as a singleton
        // registration and one plain, so either id yields the player config.
        ServiceLocator.registerSingleton(41752, VideoPlayerConfig::getInstance);
        ServiceLocator.registerSingleton(41726, VideoPlaybackServices::createPerformanceTracker);
        ServiceLocator.registerSingleton(41754, injector -> new VideoExperiments(AppConfigStore.getInstance()));
        ServiceLocator.registerSingleton(33922, AudioFocusService::new);
        ServiceLocator.registerSingleton(26540, injector -> new PlayPositionCache());
        ServiceLocator.registerSingleton(9069, injector -> new DebugInfoStore());
        ServiceLocator.register(41756, VideoPlaybackLogger::getInstance);
        ServiceLocator.registerSingleton(26574, injector -> new VideoAnalyticsCoordinator());
        ServiceLocator.registerSingleton(26526, injector -> new AutoplayTracker());
        ServiceLocator.register(26573, VideoPlaybackServices::createPlaybackController);
        ServiceLocator.register(41753, VideoPlayerConfig::getInstance);
        ServiceLocator.registerSingleton(9234, MemoryStats::new);
        ServiceLocator.registerSingleton(17734, injector -> new SearchSessionState());
        ServiceLocator.registerSingleton(26379, injector -> new VideoPropertyBag());
        ServiceLocator.registerSingleton(26453, injector -> new VideoChainingTracker());
        ServiceLocator.registerSingleton(26638, injector -> new ViewabilityGate());
        ServiceLocator.registerSingleton(26683, RepresentationTracker::new);
        ServiceLocator.registerSingleton(26684, injector -> new RepresentationHistory());
        ServiceLocator.registerSingleton(26685, injector -> new RepresentationLogger());
        ServiceLocator.registerSingleton(33742, PermissionChecker::new);
        ServiceLocator.registerSingleton(34191, EventDecorator::new);
    }

    /**
     * A player's controller, made for each scope that asks: a media player (nothing bound yet),
     * the app's clock, loggers and config, and no video surface until one is set.
     */
    private static PlaybackControllerImpl createPlaybackController(Injector injector) {
        // Id 7 is looked up here as a MonotonicClock and in createPerformanceTracker as a Clock3,
        // so that one service must satisfy both casts.
        return new PlaybackControllerImpl(ServiceLocator.get(ContextProvider.get(injector)), (MonotonicClock) ServiceLocator.get(7, injector),
            ContextProvider.get(injector), new RichVideoPlayerFactory(), VideoPlayerLogger.getInstance(injector),
            (QuickExperimentController) ServiceLocator.get(9841, injector), null, new ErrorLogHelperProvider(),
            new AutoplayIntentSignalMonitor());
    }

    /**
     * The video performance tracker, built as ServiceProvider builds it: its byte counters are kept
     * in the cache directory, and the stored ones are read in the background before updates apply.
     */
    private static VideoPerformanceTracker createPerformanceTracker(Injector injector) {
        // Everything below is resolved from the application injector, not the caller's, so the
        // tracker does not depend on whichever scope first asked for it.
        Injector app = injector.getApplicationInjector();
        ScheduledExecutorService scheduled = ExecutorProvider.getScheduled(app);
        File file = new File(ContextProvider.get(app).getCacheDir(), "video-performance-tracking.data");
        // The storage keeps its file in the cache directory, which the system may clear, and runs
        // on the app's scheduled executor.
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
            // The read runs through storage.A04.execute, so this method returns before the stored
            // counters are loaded; the StorageReadCallback is given the tracker, and the task is
            // queued while the tracker's monitor is held.
            storage.A04.execute(new StorageReadTask(storage, new StorageReadCallback(tracker)));
        }
        return tracker;
    }
}
