/*
 * Both static methods ignore their injector argument and return FunnelLogger.getInstance(), so
 * every caller shares that instance. The private constructor keeps the class from being
 * instantiated.
 */
package com.facebook.funnellogger;

import app.selfupdate.FunnelLogger;

/**
 * Hands out the application's funnel logger.
 */
public final class FunnelLoggerImpl {

    private FunnelLoggerImpl() {
    }

    public static FunnelLogger getInstance(Object injector) {
        return FunnelLogger.getInstance();
    }

    public static FunnelLogger A01(Object injector) {
        return FunnelLogger.getInstance();
    }
}
