// Stands in for the AR engine's AnalyticsLoggerImpl (com.facebook.cameracore.mediapipeline.services.analyticslogger.implementation).
package com.facebook.cameracore.mediapipeline.services.analyticslogger.implementation;

import app.selfupdate.AnalyticsConfig;
import app.selfupdate.AnalyticsContext;

import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger;

/**
 * Logs the analytics events of effects in the app's analytics context. Nothing native runs here:
 * what it was built with is kept for the engine, and release has nothing to free.
 */
public class AnalyticsLoggerImpl implements AnalyticsLogger {
    public final AnalyticsContext context;
    public final AnalyticsConfig config;

    public AnalyticsLoggerImpl(AnalyticsContext context, AnalyticsConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void release() {
    }
}
