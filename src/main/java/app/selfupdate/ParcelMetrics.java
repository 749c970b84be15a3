/*
 * Decides which parcels get measured and reports the measured ones to the performance logger. A
 * caller first asks isSampled and, only when it says yes, gathers the model class names; passing
 * null names to recordParcel is how an unsampled parcel skips reporting. Both methods read the
 * process-wide logger from ParcelRuntime, so nothing is sampled or reported before that logger is
 * set.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Set;

/**
 * Size metrics of parceled maps and lists: about one parcel in a hundred is sampled while a
 * performance logger is set, and a sampled parcel reports its entry count, byte size and model
 * classes on its marker.
 */
public final class ParcelMetrics {
    static final int SAMPLE_RATE = 100;

    private ParcelMetrics() {
    }

    /**
     * The markerId and instanceId do not affect the draw: each call is an independent one-in-100
     * chance, and there is never a sample while the logger is unset.
     */
    public static boolean isSampled(int markerId, int instanceId) {
        return ParcelRuntime.logger != null && ParcelValueCodec.random.nextInt(SAMPLE_RATE) == 0;
    }

    /** Reports a parcel of count entries taking bytes bytes; classNames is null when not sampled. */
    public static void recordParcel(int markerId, int instanceId, Set<String> classNames, int count, int bytes) {
        QuickPerformanceLogger logger = ParcelRuntime.logger;
        if (logger == null || classNames == null) {
            return;
        }
        // The marker opens, gets its three annotations, and closes in one go, so each sampled
        // parcel gives exactly one complete marker.
        logger.markerStart(markerId, instanceId);
        logger.markerAnnotate(markerId, instanceId, "parceled_model_count", count);
        logger.markerAnnotate(markerId, instanceId, "parceled_model_size", bytes);
        logger.markerAnnotate(markerId, instanceId, "parceled_model_types", classNames.toArray(new String[0]));
        logger.markerEnd(markerId, instanceId, (short) 2);
    }
}
