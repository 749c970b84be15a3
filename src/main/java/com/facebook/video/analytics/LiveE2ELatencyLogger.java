/*
 * Each call to onFrameSent stores its time as the newest frame. From the second call on, it asks
 * the sample config whether to log the gap to the previous frame.
 */
package com.facebook.video.analytics;

import app.selfupdate.AnalyticsLoggerFactory;
import app.selfupdate.LatencyMeasure;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.network.FbNetworkManager;

/**
 * Samples the end-to-end latency of a live broadcast: when the measure says a sample is due, it
 * logs the time since the last frame sent, with the connection's type and quality and the
 * broadcast's ABR settings.
 */
public final class LiveE2ELatencyLogger {
    public final LatencyMeasure sampleConfig;
    private final AnalyticsLoggerFactory loggerFactory;
    private final FbDataConnectionManager connectionManager;
    private final FbNetworkManager networkManager;
    private final String abrConfig;
    private long lastFrameMs;

    public LiveE2ELatencyLogger(LatencyMeasure sampleConfig, AnalyticsLoggerFactory loggerFactory,
            FbDataConnectionManager connectionManager, FbNetworkManager networkManager, String abrConfig) {
        this.sampleConfig = sampleConfig;
        this.loggerFactory = loggerFactory;
        this.connectionManager = connectionManager;
        this.networkManager = networkManager;
        this.abrConfig = abrConfig;
    }

    public synchronized void onFrameSent(long nowMs) {
        // A stored 0 means there is no earlier frame. Example: frames at 1000 then 1033 skip the
        // first and, if sampled, log frame_interval_ms 33. Passing nowMs 0 makes the next call act
        // as a first frame again.
        long last = lastFrameMs;
        lastFrameMs = nowMs;
        if (last != 0 && sampleConfig.shouldSample(last, nowMs)) {
            // Logging runs inside the synchronized method, so other frames wait for it; a null
            // quality is written as the string null.
            loggerFactory.getMonitoredAnalyticsLogger("live_e2e_latency")
                    .putLong("frame_interval_ms", nowMs - last)
                    .putString("connection_type", networkManager.getConnectionTypeName())
                    .putString("bandwidth_quality", String.valueOf(connectionManager.bandwidthQuality.get()))
                    .putString("abr_config", abrConfig)
                    .log();
        }
    }
}
