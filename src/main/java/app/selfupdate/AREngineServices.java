/*
 * Registers, in one static call, the factories behind several numeric service ids, one
 * assisted-provider kind and one bound type.
 */
package app.selfupdate;

import com.facebook.inject.AssistedProvider;

import java.util.concurrent.Executor;

/**
 * The services of frame stats, module loading, the AR engine and AR model delivery
 * that the code looks up by id, and the frame trackers built by the assisted provider of kind 436.
 */
public final class AREngineServices {
    private AREngineServices() {
    }

    public static void register() {
        // The first assisted argument must be a Boolean; anything else fails the cast when a
        // tracker is built.
        AssistedProvider.registerKind(FrameTracker.KIND, (injector, args) -> new FrameTracker((Boolean) args[0]));
        // Each lambda runs when its service is built and resolves its dependencies from the
        // injector it is given; the downloader and the capability fetcher share the executor
        // looked up under 34305.
        ServiceLocator.registerSingleton(34219, injector -> new ModuleDownloader(
                (ModuleFileManager) ServiceLocator.lookup(-1, 16, injector),
                (Executor) ServiceLocator.lookup(-1, 34305, injector)));
        ServiceLocator.registerSingleton(17494, injector -> new EffectController());
        ServiceLocator.registerSingleton(41686, ProductInfoSink::new);
        ServiceLocator.registerSingleton(41834, SlamFeatureConfig::new);
        ServiceLocator.registerType(CapabilityLoader.class, injector -> new CapabilityModelFetcher(
                ContextProvider.get(injector), (Executor) ServiceLocator.lookup(-1, 34305, injector)));
    }
}
