/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Annotations of the ML client's performance markers.
 */
public final class PerformanceMarkers {

    private PerformanceMarkers() {
    }

    /** Adds the model id and experiment of the model in use to the marker. */
    public static void annotateModelInfo(int markerId, QuickPerformanceLogger logger, AtomicReference<ModelInfo> modelInfo) {
        // The model info arrives through an AtomicReference, so whichever model is current at
        // annotation time is used; CacheKeys.annotateMarker does the work.
        CacheKeys.annotateMarker(markerId, logger, modelInfo);
    }
}
