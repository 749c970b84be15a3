package app.selfupdate;

import java.util.Map;

// Overview: Interface for performance profilers
public interface PerformanceProfiler {
    /**
     * Returns counters as a raw Map.
     */
    Map getPerformanceCounters();

    void profileNextBatch();
}
