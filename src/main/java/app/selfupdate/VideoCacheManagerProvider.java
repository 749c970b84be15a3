/*
 * Lazily creates one provider for the process with double-checked locking on a volatile field; the
 * first caller's application injector supplies the context, and later calls return the same
 * instance whatever injector they pass.
 */
package app.selfupdate;

import java.io.File;

/** Hands out the app's video cache (its folder under the cache directory). */
public final class VideoCacheManagerProvider {
    private static volatile VideoCacheManagerProvider instance;

    public final VideoCacheManager cacheManager;

    private VideoCacheManagerProvider(Injector injector) {
        this.cacheManager = new VideoCacheManager(new File(ContextProvider.get(injector).getCacheDir(), "video-cache"));
    }

    public static VideoCacheManagerProvider getInstance(Injector injector) {
        if (instance == null) {
            synchronized (VideoCacheManagerProvider.class) {
                if (instance == null) {
                    instance = new VideoCacheManagerProvider(injector.getApplicationInjector());
                }
            }
        }
        return instance;
    }
}
