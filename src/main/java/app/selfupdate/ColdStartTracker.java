package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's cold start as the feed sees it (service 41289): whether the cold start is still being
 * measured ({@link #coldStartRunning}, its marker 2293779), whether it is active, and whether the
 * feed's first load completed it.
 */
public class ColdStartTracker {
    static final int COLD_START_MARKER = 2293779;

    public final Object lock = new Object();
    public final AtomicBoolean coldStartRunning = new AtomicBoolean(true);
    public volatile boolean coldStartActive = true;
    public volatile boolean coldStartComplete;
    public final QuickPerformanceLogger qpl;
    public final StartupMarkerLogger markerLogger;
    public final StartupStateHolder startupStateMachine;

    public ColdStartTracker(Injector injector) {
        this.qpl = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
        this.markerLogger = new StartupMarkerLogger(qpl, COLD_START_MARKER);
        this.startupStateMachine = (StartupStateHolder) ServiceLocator.lookup(-1, 8513, injector);
    }
}
