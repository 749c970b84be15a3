/*
 * Keeps one helper per application injector: getInstance replaces the cached helper whenever the
 * application injector differs from the one it holds. Each helper exposes a config that reads the
 * tracking flag again on every call, and a tracker of the ids now playing.
 */
package app.selfupdate;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks which videos are being played, so that their stored copies are kept; on when the
 * shipped "video_storage_tracking" flag is.
 */
public final class VideoStorageHelper {
    /**
     * Written only while holding the class lock; volatile makes the latest helper visible to every
     * thread.
     */
    private static volatile VideoStorageHelper instance;

    public final Config mVideoStorageConfig = new Config();
    public final Impl mVideoStorageHelperImpl = new Impl();

    private final Injector applicationInjector;

    private VideoStorageHelper(Injector applicationInjector) {
        this.applicationInjector = applicationInjector;
    }

    /** The application's helper (a new application gets its own). */
    public static VideoStorageHelper getInstance(Injector injector) {
        Injector application = injector.getApplicationInjector();
        synchronized (VideoStorageHelper.class) {
            // Compared by identity. A different application injector replaces the helper, and the
            // ids tracked by the old helper's tracker go with it.
            if (instance == null || instance.applicationInjector != application) {
                instance = new VideoStorageHelper(application);
            }
            return instance;
        }
    }

    public static final class Config {
        public boolean isTrackingEnabled() {
            return AppConfigStore.getInstance().isEnabledFlag("video_storage_tracking");
        }
    }

    public static final class Impl {
        public final Tracker tracker = new Tracker();
    }

    /** The videos playing now. */
    public static final class Tracker {
        /**
         * A set, so starting an id twice and then stopping it once removes it; both methods lock
         * the tracker, so threads may report at the same time.
         */
        private final Set<String> playing = new LinkedHashSet<>();

        public synchronized void onPlaybackStarted(String videoId) {
            playing.add(videoId);
        }

        public synchronized void onPlaybackStopped(String videoId) {
            playing.remove(videoId);
        }
    }
}
