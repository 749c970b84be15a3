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
        clear(UploadRetryPolicy.class, "sInstance");
        clear(PendingStoryStore.class, "sInstance");
        clear(UploadClientProvider.class, "instance");
        clear(UploadCrashMonitor.class, "instance");
        clear(MediaPrefsProvider.class, "instance");
        clear(EventCoverPhotoUploadHandler.class, "instance");
    }

    private static void clear(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
