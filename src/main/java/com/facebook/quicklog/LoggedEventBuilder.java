/*
 * Adapter from EventBuilder to an EventLogger. setLevel becomes an int parameter named "level",
 * each annotate overload becomes the put of the same type, and report() calls log() on the wrapped
 * event. QuickPerformanceLogger.markEventBuilder is where these builders are created.
 */
package com.facebook.quicklog;

import app.selfupdate.EventLogger;

/** A one-off event built on an analytics event: annotations are added, then report() logs it. */
public final class LoggedEventBuilder implements EventBuilder {
    private final EventLogger event;

    public LoggedEventBuilder(EventLogger event) {
        this.event = event;
    }

    @Override
    public void setLevel(int level) {
        // Stored under the plain key "level", in the same key space as the annotations.
        event.putInt("level", level);
    }

    @Override
    public void annotate(String key, String value) {
        event.putString(key, value);
    }

    @Override
    public void annotate(String key, int value) {
        event.putInt(key, value);
    }

    @Override
    public void annotate(String key, long value) {
        event.putLong(key, value);
    }

    @Override
    public void annotate(String key, boolean value) {
        event.putBoolean(key, value);
    }

    @Override
    public void report() {
        event.log();
    }
}
