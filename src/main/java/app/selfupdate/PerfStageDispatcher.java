/*
 * Keeps the injector and context the dispatcher needs, a per-marker map of stage values, and the
 * static rule that names a stage after its marker.
 */
package app.selfupdate;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the stage events of performance markers on to the performance log, by stage name.
 */
public class PerfStageDispatcher extends PerfEventListener {

    /** The application's dispatcher, once built. */
    public static PerfStageDispatcher A03;

    public final Injector injector;
    public final Context context;
    /** Values logged with each marker's stage, by marker id. */
    public final Map<Integer, Object> stageMap = new HashMap<>();

    public PerfStageDispatcher(Injector injector, Context context) {
        this.injector = injector;
        this.context = context;
    }

    /** The name of the marker's stage: the marker's name. */
    public static String getStageName(PerfMarker marker) {
        // The name comes only from the marker's id via MarkerNames, so every instance of a marker
        // shares one stage name.
        return MarkerNames.nameOf(marker.markerId);
    }
}
