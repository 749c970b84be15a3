/*
 * Clears the static instance fields of the upload singletons by reflection, so the next lookup in
 * a new test's application builds fresh ones. UploadJobsTest calls resetSingletons at the start of
 * each test, before its first lookup.
 */
package app.selfupdate;

import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.manager.UploadManager;

import java.lang.reflect.Field;

/**
 * Each test starts a new application, but the upload singletons are static: they are dropped here
 * so the next lookup builds them for the new application.
 */
final class UploadTestSupport {
    private UploadTestSupport() {
    }

    static void resetSingletons() throws ReflectiveOperationException {
        clear(UploadManager.class, "sInstance");
        clear(UploadRetryPolicy.class, "instance");
        // An earlier application's start-time restore may still ask for the store on its own
        // thread: the store is built for this application under the lock its lookup takes, so that
        // thread cannot build one for its own (earlier) database in between.
        synchronized (PendingStoryStore.class) {
            clear(PendingStoryStore.class, "sInstance");
            PendingStoryStore.getInstance(ServiceLocator.current());
        }
        clear(UploadClientProvider.class, "instance");
        clear(UploadCrashMonitor.class, "instance");
        clear(MediaPrefsProvider.class, "instance");
        clear(EventCoverPhotoUploadHandler.class, "instance");
    }

    /**
     * The null receiver works only because the field is static. A renamed field makes
     * getDeclaredField throw NoSuchFieldException, failing setUp instead of leaving an old
     * instance in place.
     */
    private static void clear(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
