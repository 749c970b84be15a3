// Stands in for com.facebook.proxygen.NetworkStatusMonitor (the native HTTP stack's network quality monitor).
package com.facebook.proxygen;

/**
 * Watches the quality of the connections of one event loop; its settings are taken before init.
 */
public class NetworkStatusMonitor {
    public final EventBase mEventBase;
    public boolean mCalcBandwidthOnEvbThreadEnabled = true;
    public ProxygenRadioMeter mRadioMeter;
    private int mCacheDurationSeconds = -1;

    public NetworkStatusMonitor(EventBase eventBase) {
        this.mEventBase = eventBase;
    }

    /** Starts monitoring; measurements are kept for the given number of seconds. */
    public void init(int cacheDurationSeconds) {
        this.mCacheDurationSeconds = cacheDurationSeconds;
    }

    public boolean isInitialized() {
        return mCacheDurationSeconds >= 0;
    }
}
