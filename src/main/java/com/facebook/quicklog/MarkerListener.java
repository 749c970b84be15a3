/*
 * QuickPerformanceLogger calls these on the thread that changed the marker, mostly after releasing
 * its lock. Times are uptime milliseconds, and instance key 0 means a marker started without one.
 * Double annotations arrive through onMarkerString as text.
 */
package com.facebook.quicklog;

/**
 * Hears what happens to the performance logger's markers (see app.selfupdate.MarkerCleaner): markers
 * ending or aborted, and their annotations and points.
 */
public interface MarkerListener {
    /**
     * Also called for action 4, which the logger does not write; onMarkerAbort comes only from
     * markerCancel.
     */
    void onMarkerEnd(int markerId, long instanceKey, long startMs, long endMs, short action);

    void onMarkerAbort(int markerId, long instanceKey, long timeMs);

    void onMarkerInt(int markerId, long instanceKey, String name, int value);

    void onMarkerLong(int markerId, long instanceKey, String name, long value);

    void onMarkerString(int markerId, long instanceKey, String name, String value);

    void onMarkerBoolean(int markerId, long instanceKey, String name, boolean value);

    void onMarkerStringArray(int markerId, long instanceKey, String name, String[] value);

    void onMarkerPoint(int markerId, long instanceKey, String name, String data, long timeMs);
}
