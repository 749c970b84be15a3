/*
 * Registers factories with ServiceLocator under numeric ids, each factory taking the injector it
 * is resolved in. Context-bound entries read ContextProvider's current context on every lookup,
 * and some ids only alias another id by looking that id up again. Objects meant to exist once go
 * through registerSingleton. register must run before anything looks these ids up.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.api.feedcache.db.service.FeedDbCommandExecutor;
import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The core services: contexts and system services, clocks, executors, handlers and task runners,
 * the GraphQL executors, location, and the assisted providers looked up by id.
 */
public final class CoreServices {
    private CoreServices() {
    }

    public static void register() {
        // Id 1 resolves to the current context itself.
        for (int id : new int[] {1}) {
            ServiceLocator.register(id, ContextProvider::get);
        }
        ServiceLocator.register(41457, injector -> SelfUpdateApplication.baseResources(ContextProvider.get(injector)));
        systemService(33881, Context.NOTIFICATION_SERVICE);
        systemService(33886, Context.WINDOW_SERVICE);
        systemService(33898, Context.WIFI_SERVICE);
        systemService(33901, Context.AUDIO_SERVICE);
        ServiceLocator.register(33897, injector -> ContextProvider.get(injector).getPackageManager());
        ServiceLocator.register(33904, injector -> ContextProvider.get(injector).getPackageName());

        ServiceLocator.register(33585, injector -> SystemWallClock.INSTANCE);
        ServiceLocator.register(7, injector -> SystemMonotonicClock.INSTANCE);
        ServiceLocator.register(8442, injector -> new ClockProvider(SystemWallClock.INSTANCE));

        // This is the one background executor; the fifteen ids below resolve to it by looking up
        // 34305 again, so they all share it.
        ServiceLocator.registerSingleton(34305, injector -> new AppExecutor("background", 4));
        for (int id : new int[] {34267, 34269, 34272, 34274, 34280, 34288, 34291, 34293,
                34302, 34303, 34304, 34310, 34328, 41030, 9800}) {
            ServiceLocator.register(id, injector -> ServiceLocator.lookup(-1, 34305, injector));
        }
        ServiceLocator.registerSingleton(8944, injector -> new EventBus());
        ServiceLocator.register(34301, injector -> new Handler(Looper.getMainLooper()));
        ServiceLocator.register(34308, injector -> Looper.getMainLooper());
        for (int id : new int[] {34285, 34297}) {
            // A Handler's post method is used as an Executor, so every task given to it is posted
            // to the main looper's queue.
            ServiceLocator.register(id, injector -> (Executor) new Handler(Looper.getMainLooper())::post);
        }
        ServiceLocator.registerSingleton(34281, injector -> {
            // The thread is started before getLooper, which returns a looper only for a started
            // thread; the handler then runs its messages on that thread.
            HandlerThread thread = new HandlerThread("background-handler");
            thread.start();
            return new Handler(thread.getLooper());
        });

        ServiceLocator.registerSingleton(33775, LicenseProvider::new);
        ServiceLocator.registerSingleton(33811, QueryExecutor::new);
        // 33133 is an alias that gives whatever 33811 gives.
        ServiceLocator.register(33133, injector -> ServiceLocator.lookup(-1, 33811, injector));

        ServiceLocator.register(24812, TaskScheduler::new);
        ServiceLocator.registerSingleton(34299, BackgroundTaskRunner::new);
        ServiceLocator.registerSingleton(8364, FeedDbCommandExecutor::new);
        for (int id : new int[] {10833, 10834}) {
            // The lookup result is cast to ScheduledExecutorService, so the object registered
            // under 34305 must be one, or this factory throws ClassCastException.
            ServiceLocator.register(id, injector -> new AndroidAsyncExecutorFactory(
                    (ScheduledExecutorService) ServiceLocator.lookup(-1, 34305, injector)));
        }
        ServiceLocator.register(41198, injector -> new ConfigProvider(ContextProvider.get(injector)));
        // These single instances are given the application context, so they keep no reference to
        // an activity or service context that may end sooner.
        ServiceLocator.registerSingleton(41532, injector -> new LocationProvider(appContext(injector)));
        ServiceLocator.registerSingleton(16689, injector -> new IntentLauncher(appContext(injector)));
        ServiceLocator.registerSingleton(8311, injector -> new TrackProvider());
        ServiceLocator.registerSingleton(26260, injector -> new BroadcastManagerProvider(appContext(injector)));
        // Assisted providers looked up by id: each has its id as its kind.
        for (int id : new int[] {25282, 25347, 25394, 25425, 25500, 25587, 25595, 25712, 25770, 25836, 25914,
                25919, 25948, 25981, 26025, 26042, 26054, 26157, 26224, 26227, 26245}) {
            // The enhanced-for variable is a fresh, effectively final value on each pass, so each
            // registered lambda keeps the id it was registered under.
            ServiceLocator.register(id, injector -> new APAProviderShape0S0000000(injector, id));
        }
    }

    private static Context appContext(Injector injector) {
        return ContextProvider.get(injector).getApplicationContext();
    }

    /**
     * The service name is captured here and fetched from the current context each time the id is
     * resolved, not at registration.
     */
    private static void systemService(int id, String name) {
        ServiceLocator.register(id, injector -> ContextProvider.get(injector).getSystemService(name));
    }
}
