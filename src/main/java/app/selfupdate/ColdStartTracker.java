/*
 * Holds the shared state of one cold start measure. Its flags are volatile or atomic so that
 * readers on other threads see them, and its loggers all write to the same performance logger and
 * marker.
 */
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

    /**
     * A plain monitor object, public so callers can synchronize on it.
     */
    public final Object lock = new Object();
    /**
     * Starts true; compareAndSet(true, false) lets exactly one caller end the measure.
     */
    public final AtomicBoolean coldStartRunning = new AtomicBoolean(true);
    public volatile boolean coldStartActive = true;
    /**
     * Starts false, while coldStartActive starts true.
     */
    public volatile boolean coldStartComplete;
    public final QuickPerformanceLogger qpl;
    public final StartupMarkerLogger markerLogger;
    public final StartupStateHolder startupStateMachine;
    public final AppSessionInfo appStateManager;
    public final StartupEventLogger eventLogger;
    public final FeedPerfLogger perfLogger;
    /** Set once the feed showed its first stories. */
    public volatile boolean firstStoriesReported;
    /** Where the first stories shown came from (VALUE_0 until they came). */
    public volatile Integer firstStorySource = AbrState.VALUE_0;
    /** The app was neither in the foreground nor the background when they came. */
    public volatile boolean interruptedStart;

    public ColdStartTracker(Injector injector) {
        this.qpl = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
        // qpl is looked up first because both loggers below are built on it, with the same marker.
        this.markerLogger = new StartupMarkerLogger(qpl, COLD_START_MARKER);
        this.startupStateMachine = (StartupStateHolder) ServiceLocator.lookup(-1, 8513, injector);
        this.appStateManager = AppSessionInfo.get(injector);
        this.eventLogger = new StartupEventLogger(qpl, COLD_START_MARKER);
        this.perfLogger = FeedPerfLogger.A03(injector);
    }
}
