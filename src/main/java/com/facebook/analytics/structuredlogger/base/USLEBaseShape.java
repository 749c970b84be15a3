/*
 * Subclass of USLEBaseShape0S0000000 that adds the SamplingLogger extra hook. Its setString and
 * setBoolean override the parent's with the same field_ keys but return this type, so chained
 * calls keep the subclass methods.
 */
package com.facebook.analytics.structuredlogger.base;

import app.selfupdate.AnalyticsEvent;
import app.selfupdate.AnalyticsLogger5;
import app.selfupdate.SamplingLogger;

/**
 * A schema-shaped analytics event set by field number, logged when sampled in; extra values are
 * kept by their names.
 */
public class USLEBaseShape extends USLEBaseShape0S0000000 implements SamplingLogger {

    public USLEBaseShape(AnalyticsEvent source, int schemaId) {
        super(source, schemaId);
    }

    /** A new event of the logger, for the schema of that number. */
    public static USLEBaseShape create(AnalyticsLogger5 logger, int schemaId) {
        return new USLEBaseShape(logger.newEvent("usle_" + schemaId), schemaId);
    }

    public USLEBaseShape setString(String value, int field) {
        params.put("field_" + field, value);
        return this;
    }

    public USLEBaseShape setBoolean(boolean value, int field) {
        params.put("field_" + field, value);
        return this;
    }

    @Override
    public SamplingLogger addExtra(String name, String value) {
        // Extras go under their bare name with no field_ prefix, so an extra named field_2 would
        // share a key with field 2.
        params.put(name, value);
        return this;
    }
}
