/*
 * register() binds each service factory to its numeric lookup id in ServiceLocator, or to a set
 * key in SetProvider. Two objects are kept for the whole process in static fields, the request
 * stream holder and ReactNativeResourcesImpl.INSTANCE. Each is created under a class lock from the
 * application injector, so every scope shares it. initializers() returns the start-time work as a
 * list, in order, for the caller to run.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.appboost.disk.classpreload.StartupSecondaryDexPreloadTask;
import com.facebook.bitmaps.SpectrumImageResizer;
import com.facebook.bladerunner.common.RSStreamIdProvider;
import com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp;
import com.facebook.bladerunner.requeststream.RSApplicationStateGetter;
import com.facebook.bladerunner.requeststream.RequestStreamClientManager;
import com.facebook.common.classmarkers.loaders.ClassMarkerLoader;
import com.facebook.common.file.FileModule;
import com.facebook.fbreact.autoupdater.fbhttp.ReactNativeResourcesImpl;
import com.facebook.flipper.inject.SonarInitializer;
import com.facebook.flipper.inject.SonarModule;
import com.facebook.flipper.plugins.composer.ComposerFlipperPlugin;
import com.facebook.graphservice.live.GraphQLLiveConfig;
import com.facebook.reactivesocket.ClientInfo;
import com.facebook.reactivesocket.LithiumClient;
import com.facebook.reactivesocket.LithiumClientFactory;
import com.facebook.reactivesocket.livequery.requeststream.LiveQueryServiceRSImpl;
import com.facebook.ui.choreographer.DefaultChoreographerWrapper_API15;
import com.facebook.ui.choreographer.DefaultChoreographerWrapper_API16;
import com.facebook.video.videostreaming.rtmpstreamer.FbImplVideoProtocolFactoryProvider;

import common.GatewayConfig;

import shared.RequestStreamHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The services of language packs, on-demand resources, JS bundle updates, video data
 * sources, live queries, class preloading and developer plugins by the ids the code looks them up
 * under, and their start-time initializers.
 */
public final class PlatformServices {
    /**
     * Static members only; no instances.
     */
    private PlatformServices() {
    }

    /**
     * Must run before these ids are looked up, since a lookup finds only what has been registered.
     */
    public static void register() {
        // The extension tracker: the start-up state and the class preloader it annotates with.
        ServiceLocator.registerSingleton(8512, injector -> new com.facebook.perf.startupstatemachine.StartupStateMachine());
        // PreloadController::getInstance is registered here and is also called directly by the
        // preload initializer below.
        ServiceLocator.register(41091, PreloadController::getInstance);
        ServiceLocator.registerSingleton(StartupSecondaryDexPreloadTask.SERVICE_ID, StartupSecondaryDexPreloadTask::new);

        // Developer plugins: the debugging client, its initializer and its plugin sets.
        ServiceLocator.register(41328, SonarModule::getFlipperPlugins);
        ServiceLocator.register(41312, SonarModule::getNativePlugins);
        SetProvider.bind(PluginBindingKeys.FLIPPER_PLUGINS, ComposerFlipperPlugin::getInstance);

        // Storage, downloads, on-demand resources and the over-the-air bundle.
        ServiceLocator.registerSingleton(9858, injector -> new DownloadManager());
        ServiceLocator.registerSingleton(41561, PlatformServices::onDemandResourceFetcher);
        ServiceLocator.register(41565, JsBundleAutoUpdater::getInstance);
        ServiceLocator.registerSingleton(41567, StringsVersionProvider::new);
        ServiceLocator.registerSingleton(9859, injector -> new ReadyStateHolder());
        ServiceLocator.registerSingleton(41465, PlatformServices::reactNativeResources);

        // Language packs.
        ServiceLocator.registerSingleton(41473, LanguagePackCleaner::new);
        ServiceLocator.registerSingleton(41464, LanguagePackListener::new);
        ServiceLocator.registerSingleton(9860, LanguagePackResourceFetcher::new);
        ServiceLocator.register(8333, injector -> new LanguagePackGate());

        // Frame callbacks.
        ServiceLocator.registerSingleton(41266, injector -> new DefaultChoreographerWrapper_API15());
        ServiceLocator.registerSingleton(41274, DefaultChoreographerWrapper_API16::new);

        // Live queries over the gateway and the request stream (their engines are native).
        ServiceLocator.registerSingleton(41591, GatewayConfig::new);
        ServiceLocator.register(41082, PlatformServices::liveQueryService);

        // Video streaming over the video protocol (its factories are native).
        ServiceLocator.registerSingleton(41063, injector -> new FbImplVideoProtocolFactoryProvider(injector.getApplicationInjector()));
    }

    /**
     * Shared by every live query service built below; created on first use and never replaced.
     */
    private static RequestStreamHolder requestStream;

    private static LiveQueryServiceRSImpl liveQueryService(Injector injector) {
        // Locks on the class, so two first lookups on different threads cannot each build a
        // request stream.
        synchronized (PlatformServices.class) {
            if (requestStream == null) {
                Injector app = injector.getApplicationInjector();
                // Built from the application injector, so the stream does not belong to whichever
                // scope asked first.
                requestStream = new RequestStreamHolder(new RequestStreamClientManager(
                        MQTTProtocolImp.$ul_$xXXcom_facebook_bladerunner_mqttprotocol_MQTTProtocolImp$xXXACCESS_METHOD(app),
                        new RSApplicationStateGetter(app), RSStreamIdProvider.getInstance(app),
                        (BroadcastManagerProvider) ServiceLocator.lookup(-1, 26260, app)));
            }
        }
        // A new service for each lookup, which uses the caller's injector for its own parts but
        // the one shared request stream.
        return new LiveQueryServiceRSImpl(ClientInfo.$ul_$xXXcom_facebook_reactivesocket_ClientInfo$xXXACCESS_METHOD(injector),
                new LithiumClientFactory(injector), new GraphQLLiveConfig(injector),
                (TrackProvider) ServiceLocator.lookup(-1, 8311, injector), requestStream);
    }

    /**
     * Each call builds a new fetcher, whose background work uses the executor registered under id
     * 34305.
     */
    private static OnDemandResourceFetcher onDemandResourceFetcher(Injector injector) {
        Context context = ContextProvider.getApplicationContext(injector);
        return new OnDemandResourceFetcher(injector, context, ResourceFetcherModule.provideResourceFetcher(injector),
                BundleDependencies.provideBundleSettings(injector), new DownloadClient(), new ResourcePolicy(),
                new PrefetchConfig(injector), new NetworkMonitor(injector), new ConnectivityChecker(context),
                (ExecutorService) ServiceLocator.lookup(-1, 34305, injector));
    }

    private static ReactNativeResourcesImpl reactNativeResources(Injector injector) {
        // INSTANCE is both checked and set inside the lock, so concurrent first calls make only
        // one instance; an INSTANCE already set elsewhere is returned as it is.
        synchronized (ReactNativeResourcesImpl.class) {
            if (ReactNativeResourcesImpl.INSTANCE == null) {
                ReactNativeResourcesImpl.INSTANCE = new ReactNativeResourcesImpl(injector.getApplicationInjector());
            }
            return ReactNativeResourcesImpl.INSTANCE;
        }
    }

    /**
     * The part's start-time work: the resource cache settings stored from the config, the
     * debugging client, the cold start class preloading and the bundle update (the bundle downloaded last
     * time is activated, then a newer one is looked for, in the background).
     */
    public static List<Initializable> initializers(Injector injector) {
        List<Initializable> list = new ArrayList<>();
        // First in the list, but it only queues the work, so this initializer returns at once.
        // refresh runs before checkForUpdate within the same task, so the bundle already
        // downloaded is activated before a newer one is looked for.
        list.add(() -> ((ExecutorService) ServiceLocator.lookup(-1, 34305, injector)).execute(() -> {
            JsBundleAutoUpdater updater = JsBundleAutoUpdater.getInstance(injector);
            updater.refresh();
            updater.checkForUpdate();
        }));
        // The initializer registered under 41536 is looked up when the list is built, not when it
        // runs.
        list.add((Initializable) ServiceLocator.lookup(-1, 41536, injector));
        list.add(() -> {
            Context context = ContextProvider.get(injector);
            // Flag 1 when the cold_start_class_preload config is on, otherwise 0; it is passed to
            // the preloader along with the process name.
            int flags = AppConfigStore.getInstance().isEnabled("cold_start_class_preload") ? 1 : 0;
            PreloadController.getInstance(injector).startPreloading(context.getApplicationInfo().processName, flags);
        });
        return list;
    }
}
