/*
 * Binds service ids to factories, each factory a lambda or constructor reference that builds its
 * service from the injector it is handed. register makes a single BlueService that the operation
 * factory under 8992 keeps. It also adds the "save_pending_story" handler, two error-state kinds
 * and a background restore of pending stories. Apart from that restore, which register starts on
 * executor 34305, every lookup sits inside a factory or lambda and runs only when that is called.
 */
package app.selfupdate;

import X.ConnectivityReceiverManager;
import X.UploadAlarmScheduler;

import com.facebook.fbservice.ops.DefaultBlueServiceOperationFactory;
import com.facebook.fbservice.service.BlueService;
import com.facebook.inject.APAProviderShapeNoArgs;
import com.facebook.inject.AssistedProvider;
import com.facebook.inject.MergedAssistedProvider;
import com.facebook.photos.upload.manager.UploadManager;

import java.util.concurrent.Executor;

/**
 * The services of uploads, publishing and the upload dialogs, by the ids the code looks
 * them up under; the video uploader and the upload operations of the blue service are registered
 * by VideoUploadServices.
 */
public final class UploadServices {
    private UploadServices() {
    }

    public static void register() {
        BlueService blueService = new BlueService();
        ServiceLocator.registerSingleton(8992, injector -> new DefaultBlueServiceOperationFactory(blueService,
                (Executor) ServiceLocator.lookup(-1, 34305, injector)));

        ServiceLocator.registerSingleton(40996, UploadNotificationManager::new);
        ServiceLocator.registerSingleton(40986, UploadLoggerFactory::new);
        ServiceLocator.registerSingleton(9306, injector -> new UploadAlarmScheduler(
                ContextProvider.getApplicationContext(injector)));
        ServiceLocator.registerSingleton(8205, injector -> new ConnectivityReceiverManager(
                ContextProvider.getApplicationContext(injector)));
        ServiceLocator.registerSingleton(17379, OptimisticVideoUploadHelper::new);

        ServiceLocator.register(33790, FileUploader::new);
        ServiceLocator.register(41031, UploadSupportModule::provideUploadSupport);
        ServiceLocator.registerSingleton(34252, PublishQueue::new);
        ServiceLocator.registerSingleton(16972, injector -> new GraphQlRequestFactory());
        ServiceLocator.registerSingleton(17522, injector -> new MediaExtrasFactory());
        ServiceLocator.registerSingleton(16878, injector -> new ShotStore());
        ServiceLocator.registerSingleton(17392, injector -> new AnalyticsEventFactory(new AnalyticsService()));
        ServiceLocator.registerSingleton(40990, OptimisticStoryCleaner::new);
        ServiceLocator.registerSingleton(16692, PublishLogHelper::new);
        ServiceLocator.register(25837, injector -> new MergedAssistedProvider(injector, 25837));

        // The pending story service wraps a table over a database built from the application
        // context, and the table also gets error reporter 9850.
        ServiceLocator.registerSingleton(41028, injector -> new PendingStoryDbService(injector, new PendingStoryTable(
                new PendingStoryDatabase(ContextProvider.getApplicationContext(injector)),
                (ErrorReporter2) ServiceLocator.lookup(-1, 9850, injector))));
        // No user is logged in: the logged-in user's id answers null.
        BlueService.registerHandler("save_pending_story", (type, params) ->
                ((PendingStoryDbService) ServiceLocator.lookup(-1, 41028, ServiceLocator.current())).handle(type, params));

        // Both kinds build the same ErrorState: args[0] must be an Exception and args[1] a
        // Boolean, or the casts throw ClassCastException.
        for (int kind : new int[] {1860, 40961}) {
            AssistedProvider.registerKind(kind, (injector, args) -> new ErrorState((Exception) args[0], (Boolean) args[1]));
        }

        // The pending stories of earlier runs come back from their table before the store is used.
        ServiceLocator injector = ServiceLocator.current();
        ((Executor) ServiceLocator.lookup(-1, 34305, injector)).execute(() -> {
            PendingStoryStore.restoreStories((PendingStoryStore) ServiceLocator.lookup(-1, 41027, injector), false);
            StoreInitState.initialized = true;
        });
    }
}
