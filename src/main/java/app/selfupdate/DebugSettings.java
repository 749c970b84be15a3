/*
 * Ties one screen load to a performance logger marker, identified by markerId and instanceId. The
 * constructor resolves the logger, the overlay and the host provider, and records thread timings
 * for the INITIAL state. setVisibleTime keeps the earliest visible time, and records ACTIVE
 * timings on its first call while the state is active. The static helpers write annotations onto
 * the marker: a span becomes a _start/_end pair and each prefetch result becomes a prefetch_ key.
 * stateLock guards the state and visible-time updates.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The perf logger of one React screen: a marker of the performance logger (by marker id and
 * instance), its state (INITIAL until the marker starts, ACTIVE while it runs, ENDED), and what is
 * gathered for it until it ends. Its services (the performance logger, the debug overlay, the
 * React host) come from the assisted provider it is made with.
 */
public class DebugSettings {
    public final Object stateLock = new Object();
    /** {@link AbrState#INITIAL}, {@link AbrState#ACTIVE} or {@link AbrState#ENDED}. */
    public Integer state = AbrState.INITIAL;
    public final PerfMarkerState perfState = new PerfMarkerState();
    public final QuickPerformanceLogger logger;
    public final int markerId;
    public final int instanceId;
    public final DebugOverlayController overlay;
    public final ReactHostProvider hostProvider;
    /** Whether the marker was started by the caller, so that only its tags are set here. */
    public final boolean markerStartedExternally;
    /** The prefetches of the screen's data, whose results are noted on the marker. */
    public final DebugListener prefetchState;
    /**
     * At most one entry per state. timingFor reads this map without taking stateLock, which is why
     * a concurrent map is used.
     */
    private final Map<Integer, ActivityDetector3> timings = new ConcurrentHashMap<>();

    public DebugSettings(APAProviderShape0S0000000 provider, int markerId, Integer instanceKey, boolean markerStartedExternally,
            DebugListener prefetchState) {
        this.logger = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, provider);
        this.overlay = DebugOverlayController.getInstance(provider);
        this.hostProvider = (ReactHostProvider) ServiceLocator.lookup(-1, 41426, provider);
        this.markerId = markerId;
        // Without an instance key, the object's identity hash keeps this screen's marker apart
        // from others with the same marker id.
        this.instanceId = instanceKey != null ? instanceKey : System.identityHashCode(this);
        this.markerStartedExternally = markerStartedExternally;
        this.prefetchState = prefetchState;
        // INITIAL timings are taken at construction, and nothing here removes entries, so
        // timingFor always finds INITIAL.
        timings.put(AbrState.INITIAL, ActivityDetector3.now());
    }

    /** The screen first showed at this time (the logger's clock); the earliest time counts. */
    public void setVisibleTime(long time) {
        synchronized (stateLock) {
            // minTimeNanos only goes down: reporting 200 after 150 keeps 150.
            perfState.minTimeNanos = Math.min(perfState.minTimeNanos, time);
            // Only the first call made while ACTIVE takes timings; later calls leave them
            // unchanged.
            if (state == AbrState.ACTIVE && !timings.containsKey(AbrState.ACTIVE)) {
                timings.put(AbrState.ACTIVE, ActivityDetector3.now());
            }
        }
    }

    /** The thread times taken when the logger entered the state, or null. */
    public static ActivityDetector3 timingFor(DebugSettings settings, Integer state) {
        return settings.timings.get(state);
    }

    /** Notes a point of the screen's load at its time. */
    public static void annotatePoint(DebugSettings settings, String name, long time) {
        settings.logger.markerAnnotate(settings.markerId, settings.instanceId, name, time);
    }

    /** Notes a span of the screen's load: its start and end. */
    public static void recordSpan(DebugSettings settings, String name, long start, long end) {
        // A span named "render" from 10 to 30 becomes two annotations, render_start=10 and
        // render_end=30.
        annotatePoint(settings, StringUtils2.concat(name, "_start"), start);
        annotatePoint(settings, StringUtils2.concat(name, "_end"), end);
    }

    /**
     * Notes when the marker started and, for each prefetch of the screen's data that finished by
     * now, whether it succeeded.
     */
    public static void recordTimestamp(DebugSettings settings, long startTime) {
        annotatePoint(settings, "reactFragmentStartTime", startTime);
        if (settings.prefetchState != null) {
            // Only prefetches that already have a result are annotated, each under prefetch_ plus
            // its key, with its success flag as the value.
            for (Object entry : settings.prefetchState.prefetchResults.entrySet()) {
                Map.Entry result = (Map.Entry) entry;
                settings.logger.markerAnnotate(settings.markerId, settings.instanceId,
                    StringUtils2.concat("prefetch_", result.getKey()), ((PrefetchResult) result.getValue()).succeeded);
            }
        }
    }
}
