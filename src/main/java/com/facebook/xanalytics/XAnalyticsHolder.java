/*
 * Passes native engines' events to the app's event logger, with one log call for each event.
 */
package com.facebook.xanalytics;

/**
 * The analytics handle that native streaming and query engines are given to log through.
 */
public class XAnalyticsHolder {

    /** Logs one event of a native engine to the app's event log, under the engine's name. */
    public void log(String engine, String event) {
        // The event name is the engine plus "_analytics": engine "video" logs under
        // "video_analytics".
        new app.selfupdate.EventLogger(engine + "_analytics").putString("event", event).log();
    }
}
