package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/** Playback performance markers, logged when the shipped "video_perf_logging" flag is on. */
public final class VideoPerfLogger {
    public final boolean enabled;
    public final QuickPerformanceLogger mQuickPerformanceLogger;

    public VideoPerfLogger(Injector injector) {
        this.enabled = AppConfigStore.getInstance().isEnabledFlag("video_perf_logging");
        this.mQuickPerformanceLogger = (QuickPerformanceLogger) ServiceLocator.get(41705, injector);
    }
}
