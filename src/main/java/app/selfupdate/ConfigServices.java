/*
 * Binds numeric service ids to factories in ServiceLocator: config, gate and feature settings,
 * analytics and performance loggers, error reporting and JSON mapping. Several ids often share one
 * factory, so a lookup under any of them gets the same kind of service.
 */
package app.selfupdate;

import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Registers the config, logging and error services by the ids the code looks them up under.
 */
public final class ConfigServices {

    /**
     * No instances are made; only the static register is used.
     */
    private ConfigServices() {
    }

    public static void register() {
        // The one config store, under every id the code reads gates and config values from.
        for (int id : new int[] {9875, 9874, 9841, 9691, 9692}) {
            // All five ids yield the AppConfigStore singleton, so gates read under any of them
            // share one store.
            ServiceLocator.registerSingleton(id, injector -> AppConfigStore.getInstance());
        }
        // A gatekeeper the code reads as a yes/no/unset value by its service id.
        ServiceLocator.register(33663, injector -> AppConfigStore.getInstance().get(33663));
        // ConfigHolder's constructor takes the injector, so each holder is built with the injector
        // handed to the factory.
        for (int id : new int[] {8607, 9554, 24988}) {
            ServiceLocator.register(id, ConfigHolder::new);
        }
        ServiceLocator.registerSingleton(41544, injector -> FeatureConfig.fromConfig(AppConfigStore.getInstance()));
        ServiceLocator.registerSingleton(26527, SurfaceConfig::new);
        ServiceLocator.registerSingleton(40962, UploadConfig::create);
        ServiceLocator.registerSingleton(34026, LoginStateChecker::getInstance);
        ServiceLocator.registerSingleton(9857, ResourceLogger::get);

        // Analytics and performance logging.
        for (int id : new int[] {34199, 34155}) {
            // The factory builds a new AnalyticsService on every call, so nothing here ties the
            // two ids to one object.
            ServiceLocator.registerSingleton(id, injector -> new AnalyticsService());
        }
        // The live broadcast logger is the analytics logger the doodles log through.
        ServiceLocator.registerSingleton(17595, FacecastLogger::create);
        for (int id : new int[] {16604, 32919}) {
            ServiceLocator.registerSingleton(id, StoryLogger::create);
        }
        ServiceLocator.registerSingleton(41705, injector -> new QuickPerformanceLogger());
        for (int id : new int[] {41268, 41269}) {
            ServiceLocator.registerSingleton(id, FeedPerfLogger::A03);
        }
        ServiceLocator.registerSingleton(34256, injector -> new MarkerFactory());
        ServiceLocator.registerSingleton(41737, injector -> FunnelLogger.getInstance());
        ServiceLocator.registerSingleton(8577, PerfLoggerHolder::new);
        ServiceLocator.registerSingleton(41433, PerfLogger::A00);
        ServiceLocator.registerSingleton(41279, injector -> new PerfLogSink());

        // Errors.
        for (int id : new int[] {9850, 17592, 17985}) {
            // All three ids answer the same AppErrorReporter instance.
            ServiceLocator.registerSingleton(id, injector -> AppErrorReporter.getInstance());
        }

        // JSON.
        for (int id : new int[] {16828, 16829}) {
            ServiceLocator.registerSingleton(id, injector -> JsonMapperHolder.get());
        }
    }
}
