/*
 * Tracks SLAM module loading. The static volatile slamLoaded flag is shared by all instances,
 * traceCounter hands out ids for download traces, and the dispatcher built from the context's
 * ServiceLocator serves service lookups.
 */
package app.selfupdate;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public final class SlamVoltronManager {
    public static volatile boolean slamLoaded;
    public final AtomicInteger traceCounter = new AtomicInteger(0);
    public ScopeState dispatcher; 

    /**
     * Reads experiment boolean 1105 through SlamFeatureConfig, with false as the default.
     */
    public static final boolean isSlamEnabled(SlamVoltronManager slamVoltronManager) {
        return ((BooleanExperimentReader) ServiceLocator.getInstance(0, 9841, ((SlamFeatureConfig) ServiceLocator.getInstance(2, 41834, slamVoltronManager.dispatcher)).dispatcher)).getBoolean(1105, false);
    }

    public SlamVoltronManager(Context context) {
        ServiceLocator locator = ServiceLocator.get(context);
        this.dispatcher = new ScopeState(3, locator);
    }

}
