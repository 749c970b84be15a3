/*
 * Wraps one native media analyzer run. start comes first: it initialises the native library for
 * the context, creates the analyzer, links the analyzer back to this session and sets the state to
 * 1 before the native start. During the run, onNextImageLoaded counts images under the session
 * lock. reportAnalyzedCount puts that count and the analyzer's own count into one performance
 * marker.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.darkroom.jnibindings.MediaAnalyzer;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * One run of the media analyzer over the device's photos: it readies the native side, starts the
 * analyzer and keeps its state (0 not started, 1 running, 3 finished), its media list and the
 * number of images handed to the analyzer; at the run's end it logs that number with the count the
 * analyzer reports as a media analyzer event. Without the native side it cannot start.
 */
public final class MediaAnalyzerSession {
    public final ScopeState scopeState;
    public final APAProviderShape0S0000000 mediaListStateProvider;
    public int mAnalyzerExecutionState;
    public MediaListState mediaListState;
    private final Context context;
    private MediaAnalyzer analyzer;
    private int imagesLoaded;

    public MediaAnalyzerSession(Injector injector) {
        this.scopeState = new ScopeState(3, injector);
        this.mediaListStateProvider = new APAProviderShape0S0000000(injector, 0);
        this.context = ContextProvider.get(injector);
    }

    /** Starts the analyzer; throws IllegalStateException when its native side is not ready. */
    public synchronized void start() {
        // If this setup throws, no field has changed yet; start holds the same session lock as
        // onNextImageLoaded.
        DarkroomInitState.init(context);
        analyzer = new MediaAnalyzer();
        analyzer.analyzerHolder = this;
        mAnalyzerExecutionState = 1;
        analyzer.nativePeer.startMediaAnalyzer(analyzer);
    }

    public static MediaAnalyzer getAnalyzer(MediaAnalyzerSession session) {
        return session.analyzer;
    }

    public static void reportAnalyzedCount(MediaAnalyzerSession session, int count) {
        QuickPerformanceLogger logger = ((PerfMarkers) ServiceLocator.get(0, 41188, session.scopeState)).logger;
        // The identity hash keys the marker to this session object, so separate sessions get
        // separate marker instances.
        int instanceKey = System.identityHashCode(session);
        // Start, annotations and end come back to back, so the marker carries the two counts
        // rather than timing the run.
        logger.markerStart(34340867, instanceKey);
        logger.markerAnnotate(34340867, instanceKey, "analyzed_count", count);
        logger.markerAnnotate(34340867, instanceKey, "loaded_count", session.imagesLoaded);
        logger.markerEnd(34340867, instanceKey, (short) 2);
    }

    public static void onNextImageLoaded(MediaAnalyzerSession session) {
        // Uses the same monitor as start, so increments from different threads are not lost.
        synchronized (session) {
            session.imagesLoaded++;
        }
    }
}
