/*
 * Creates or wraps an event, collects numbered fields in the inherited params and free-form extras
 * in their own ordered map, and merges the extras into params only when the event is logged.
 */
package com.facebook.analytics.structuredlogger.base;

import app.selfupdate.AnalyticsEvent;
import app.selfupdate.AnalyticsLogger5;
import app.selfupdate.EventLogger;

import java.util.List;
import java.util.Map;

/**
 * A schema-shaped analytics event wrapping a named event, with free-form extras.
 * Values set by field number are kept under "field_" and the number (the schema's field names
 * are not part of this code).
 */
public class USLEBaseEvent extends EventLogger {

    public final int schemaId;

    public USLEBaseEvent(AnalyticsEvent source, int schemaId) {
        super((EventLogger) source);
        this.schemaId = schemaId;
    }

    /** A new event of the logger, for the schema of that number. */
    public static USLEBaseEvent create(AnalyticsLogger5 logger, int schemaId) {
        // The event name is usle_ followed by the schema number, so schema 512 gives usle_512.
        return new USLEBaseEvent(logger.newEvent("usle_" + schemaId), schemaId);
    }

    private USLEBaseEvent field(int field, Object value) {
        params.put("field_" + field, value);
        return this;
    }

    /**
     * Setters take the value and then the field number; setInt(7, 2) stores 7 under field_2, and
     * setString and setStringField write identical keys.
     */
    public USLEBaseEvent setInt(int value, int field) {
        return field(field, value);
    }

    public USLEBaseEvent setLongField(long value, int field) {
        return field(field, value);
    }

    public USLEBaseEvent setString(String value, int field) {
        return field(field, value);
    }

    public USLEBaseEvent setStringField(String value, int field) {
        return field(field, value);
    }

    /** Free-form values logged with the event under "extras". */
    public final Extras extras = new Extras();

    @Override
    public void log() {
        // Empty extras add no extras key at all; otherwise the extras map goes in as one value,
        // after every field set so far.
        if (!extras.values.isEmpty()) {
            params.put("extras", extras.values);
        }
        super.log();
    }

    /** Free-form values of an event. */
    public static final class Extras {
        final Map<String, Object> values = new java.util.LinkedHashMap<>();

        /**
         * Insertion order is kept; a repeated key takes the new value in its first position.
         */
        public Extras addValue(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
