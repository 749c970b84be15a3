package app.selfupdate;

import android.content.Context;

import com.facebook.darkroom.jnibindings.MediaAnalyzer;
import com.facebook.inject.APAProviderShape0S0000000;

/**
 * One run of the media analyzer over the device's photos: it readies the native side, starts the
 * analyzer and keeps its state (0 not started, 1 running, 3 finished) and its media list; the
 * counts the analyzer reports are not kept, as nothing reads them. Without the native side it
 * cannot start.
 */
public final class MediaAnalyzerSession {
    public final ScopeState scopeState;
    public final APAProviderShape0S0000000 mediaListStateProvider;
    public int mAnalyzerExecutionState;
    public MediaListState mediaListState;
    private final Context context;
    private MediaAnalyzer analyzer;

    public MediaAnalyzerSession(Injector injector) {
        this.scopeState = new ScopeState(3, injector);
        this.mediaListStateProvider = new APAProviderShape0S0000000(injector, 0);
        this.context = ContextProvider.get(injector);
    }

    /** Starts the analyzer; throws IllegalStateException when its native side is not ready. */
    public synchronized void start() {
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
    }

    public static void onNextImageLoaded(MediaAnalyzerSession session) {
    }
}
