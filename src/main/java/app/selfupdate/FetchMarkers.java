/*
 * Each static helper takes a markers object and looks up the performance logger from its scope
 * again. Fetch markers use the request's session id as their instance. markDataReceived opens the
 * marker on first data, then adds a named point and the client query id; endFetchMarkers annotates
 * the story count and ends the marker with the given action, but only if it is running. The
 * session marker has no instance and always ends with action 2.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * The performance markers of news feed fetches (service 41615): a marker per fetch (its instance
 * is the fetch's session) and one for the feed session.
 */
public class FetchMarkers {
    static final int FETCH_MARKER = 655361;
    static final int SESSION_MARKER = 655362;

    /**
     * Lists only the fetch marker, not the session marker.
     */
    public final int[] markerIds = {FETCH_MARKER};
    public final ScopeState injectionContext;

    public FetchMarkers(Injector injector) {
        this.injectionContext = new ScopeState(1, injector);
    }

    private QuickPerformanceLogger qpl() {
        return (QuickPerformanceLogger) ServiceLocator.get(0, 41705, injectionContext);
    }

    public static void markDataReceived(FetchMarkers markers, FeedFetchRequest request, FetchFeedParams params, String point, long timeMs) {
        QuickPerformanceLogger qpl = markers.qpl();
        if (!qpl.isMarkerOn(FETCH_MARKER, request.sessionId)) {
            // Started lazily, so the first data of a fetch opens its marker and later points reuse
            // it.
            qpl.markerStart(FETCH_MARKER, (long) request.sessionId);
        }
        qpl.markerPoint(FETCH_MARKER, request.sessionId, point);
        qpl.markerAnnotate(FETCH_MARKER, request.sessionId, "client_query_id", params.clientQueryId);
    }

    public static void endFetchMarkers(FetchMarkers markers, FeedFetchRequest request, FetchFeedParams params, short action, int count) {
        QuickPerformanceLogger qpl = markers.qpl();
        // A marker that was never started, because no data arrived, is neither annotated nor
        // ended.
        if (qpl.isMarkerOn(FETCH_MARKER, request.sessionId)) {
            qpl.markerAnnotate(FETCH_MARKER, request.sessionId, "stories", count);
            qpl.markerEnd(FETCH_MARKER, request.sessionId, action);
        }
    }

    /** Ends the feed session's marker, noting which kind of fetch ended it. */
    public static void endSessionMarker(FetchMarkers markers, FeedInsertPosition position, String reason) {
        QuickPerformanceLogger qpl = markers.qpl();
        if (qpl.isMarkerOn(SESSION_MARKER)) {
            qpl.markerAnnotate(SESSION_MARKER, "position", String.valueOf(position));
            if (reason != null) {
                qpl.markerAnnotate(SESSION_MARKER, "reason", reason);
            }
            qpl.markerEnd(SESSION_MARKER, (short) 2);
        }
    }
}
