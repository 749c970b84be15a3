/*
 * Lazily creates one shared holder for the collaborators a cover photo upload needs: the uploader,
 * upload support, logger, error reporting, executor and viewer context handling.
 * EventCoverPhotoUploadTask reads these fields to run an upload and to report failures.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContextable;

import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

@Singleton
public final class EventCoverPhotoUploadHandler implements CallerContextable {
    public static final String __redex_internal_original_name = "com.facebook.events.create.v2.util.EventCoverPhotoUploadHandler";
    public static volatile EventCoverPhotoUploadHandler instance;
    /**
     * The task uses this to set a viewer context for an upload and to clear it afterwards.
     */
    public final AppContextProvider appContext;
    /**
     * Passed to the uploader, and also supplies the session id for each upload.
     */
    public final UploadLogger coverStore;
    public final ErrorHandlerProvider errorHandler;
    public final ErrorReporter2 errorReporter;
    public final ExecutorService executor;
    public final LicenseProvider fetchHelper;
    public final ImageSizeProvider imageSizeProvider;
    public final EventCoverUploader uploader;
    public final EventCoverUploadSupport uploadSupport;
    public final ViewerContextProvider viewerContextProvider;

    private EventCoverPhotoUploadHandler(Injector injector) {
        this.uploader = new EventCoverUploader(injector);
        this.viewerContextProvider = ViewerContextProvider.getInstance(injector);
        this.executor = ExecutorProvider.getExecutorService(injector);
        this.errorReporter = CrashReporterProvider.getInstance(injector);
        this.fetchHelper = LicenseProvider.getInstance(injector);
        this.uploadSupport = UploadSupportModule.provideUploadSupport(injector);
        this.imageSizeProvider = ImageSizeProvider.getInstance(injector);
        this.coverStore = new UploadLogger(injector);
        this.errorHandler = ErrorHandlerProvider.getInstance(injector);
        this.appContext = AppContextFactory.getInstance(injector);
    }

    public static final EventCoverPhotoUploadHandler getInstance(Injector injector) {
        // The unlocked null test skips the monitor once instance is set. Because instance is
        // volatile, other threads see the object only after it is fully constructed.
        if (instance == null) {
            synchronized (EventCoverPhotoUploadHandler.class) {
                InjectionGuard check = InjectionGuard.obtain(instance, injector);
                // A null guard skips construction and returns whatever instance already holds.
                if (check != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        // Built from the application injector instead of the caller's, so the
                        // shared instance takes its dependencies from application scope.
                        EventCoverPhotoUploadHandler eventCoverPhotoUploadHandler = new EventCoverPhotoUploadHandler(applicationInjector);
                        instance = eventCoverPhotoUploadHandler;
                    } finally {
                        // Released even if the constructor throws, in which case instance stays
                        // null.
                        check.release();
                    }
                }
            }
        }
        return instance;
    }
}
