/*
 * Wraps an existing event, which must be an EventLogger or the constructor throws
 * ClassCastException, and records setter values in the inherited params under field_ keys;
 * logEvent only calls log.
 */
package com.facebook.analytics.structuredlogger.base;

import app.selfupdate.AnalyticsEvent;
import app.selfupdate.AnalyticsLogger5;
import app.selfupdate.EventLogger;

import java.util.List;
import java.util.Map;

/**
 * A schema-shaped analytics event wrapping a named event.
 * Values set by field number are kept under "field_" and the number (the schema's field names
 * are not part of this code).
 */
public class StructuredLogEvent extends EventLogger {

    public final int schemaId;

    public StructuredLogEvent(AnalyticsEvent source, int schemaId) {
        super((EventLogger) source);
        this.schemaId = schemaId;
    }

    private StructuredLogEvent field(int field, Object value) {
        params.put("field_" + field, value);
        return this;
    }

    /**
     * Every setter takes the value first and the field number second, and all share one key
     * scheme, so setBoolean(true, 3) and setString("x", 3) both write field_3.
     */
    public StructuredLogEvent setBoolean(boolean value, int field) {
        return field(field, value);
    }

    public StructuredLogEvent setInteger(Integer value, int field) {
        return field(field, value);
    }

    public StructuredLogEvent setString(String value, int field) {
        return field(field, value);
    }

    public void logEvent() {
        log();
    }
}
