/*
 * Builds or wraps an event and records numbered values in the inherited params through chained
 * setters; unlike its siblings it adds a map setter, an id setter and a raw-key integer.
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
public class USLEBaseShapeEvent extends EventLogger {

    public final int schemaId;

    public USLEBaseShapeEvent(AnalyticsEvent source, int schemaId) {
        super((EventLogger) source);
        this.schemaId = schemaId;
    }

    /** A new event of the logger, for the schema of that number. */
    public static USLEBaseShapeEvent create(AnalyticsLogger5 logger, int schemaId) {
        // The event name is usle_ plus the schema id; schema 12 yields usle_12.
        return new USLEBaseShapeEvent(logger.newEvent("usle_" + schemaId), schemaId);
    }

    private USLEBaseShapeEvent field(int field, Object value) {
        params.put("field_" + field, value);
        return this;
    }

    public USLEBaseShapeEvent setBoolean(boolean value, int field) {
        return field(field, value);
    }

    public USLEBaseShapeEvent setInt(int value, int field) {
        return field(field, value);
    }

    public USLEBaseShapeEvent setLong(long value, int field) {
        return field(field, value);
    }

    public USLEBaseShapeEvent setMap(Map value, int field) {
        return field(field, value);
    }

    public USLEBaseShapeEvent setString(String value, int field) {
        return field(field, value);
    }

    /**
     * withId writes the same field_ key as setString, so withId("a", 4) and setString("b", 4) both
     * target field_4.
     */
    public USLEBaseShapeEvent withId(String value, int field) {
        return field(field, value);
    }

    public USLEBaseShapeEvent putInt(String key, Integer value) {
        // Raw key with no field_ prefix; a null Integer is passed on as it is.
        params.put(key, value);
        return this;
    }
}
