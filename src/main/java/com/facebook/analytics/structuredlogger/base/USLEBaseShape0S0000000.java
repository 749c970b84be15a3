/*
 * Base of USLEBaseShape: builds an event named usle_ plus the schema number, then fills the
 * inherited params through many chained setters that differ only in the value type they accept. It
 * implements app.selfupdate.StructuredLogEvent, an interface distinct from the class of the same
 * simple name in this package.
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
public class USLEBaseShape0S0000000 extends EventLogger implements app.selfupdate.StructuredLogEvent {

    public final int schemaId;

    public USLEBaseShape0S0000000(AnalyticsEvent source, int schemaId) {
        super((EventLogger) source);
        this.schemaId = schemaId;
    }

    /** A new event of the logger, for the schema of that number. */
    public static USLEBaseShape0S0000000 A00(AnalyticsLogger5 logger, int schemaId) {
        // A00 and create build the same event; schema 300 gives an event named usle_300.
        return new USLEBaseShape0S0000000(logger.newEvent("usle_" + schemaId), schemaId);
    }

    /** A new event of the logger, for the schema of that number. */
    public static USLEBaseShape0S0000000 create(AnalyticsLogger5 logger, int schemaId) {
        return new USLEBaseShape0S0000000(logger.newEvent("usle_" + schemaId), schemaId);
    }

    private USLEBaseShape0S0000000 field(int field, Object value) {
        // Every numbered setter ends here, with the value first and the field number second. The
        // key is field_ plus the number, so A0F(5, 9) stores 5 under field_9, and a later setter
        // on the same number writes the same key.
        params.put("field_" + field, value);
        return this;
    }

    /**
     * A null Long is handed on to params unchanged.
     */
    public USLEBaseShape0S0000000 A0D(Long value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 A0F(int value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 A0G(long value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 A0H(String value, int field) {
        return field(field, value);
    }

    /**
     * The map is stored as a single value under its field key.
     */
    public USLEBaseShape0S0000000 A0J(Map value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 setBoolean(boolean value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 setInt(int value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 setList(List value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 setLong(long value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 setString(String value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 setStringField(String value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 withString(String value, int field) {
        return field(field, value);
    }

    public USLEBaseShape0S0000000 addFloat(String key, Float value) {
        // The key is used as given, with no field_ prefix.
        params.put(key, value);
        return this;
    }
}
