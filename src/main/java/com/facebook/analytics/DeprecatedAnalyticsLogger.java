/*
 * reportEvent adds nothing; it calls log on the event as the caller filled it in.
 */
package com.facebook.analytics;

import app.selfupdate.LoggingEvent;

/**
 * The older analytics entry point: reports a filled-in event.
 */
public class DeprecatedAnalyticsLogger {

    public void reportEvent(LoggingEvent event) {
        event.log();
    }
}
