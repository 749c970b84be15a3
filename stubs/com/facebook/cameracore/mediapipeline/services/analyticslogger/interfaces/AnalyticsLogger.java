// Stands in for the AR engine's AnalyticsLogger (com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces).
package com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces;

/**
 * Logs the analytics events of effects, until released.
 */
public interface AnalyticsLogger {
    void release();
}
