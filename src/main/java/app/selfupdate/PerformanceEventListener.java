/*
 * Receives the React runtime's timing reports: generic events with a start and an end time, one
 * summary once the bridge has started, and the text of a bundle load error.
 */
package app.selfupdate;

import java.util.Map;

/** Told of the React runtime's performance events. */
public interface PerformanceEventListener {
    void onPerformanceEvent(int eventType, long startTime, long endTime);

    /**
     * The bridge started: the JS bundle's download (start, end), when the bridge was ready, how
     * many bridges were made, the bundle's unpacking time and result, and named start-up times.
     */
    void onBridgeStartup(long downloadStart, long downloadEnd, long readyTime, long bridgeCreateCount,
            long unpackingTime, int unpackingResult, Map startupTimes);

    void onBundleLoadError(String error);
}
