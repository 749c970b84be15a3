/*
 * Exposes the base class's string, int and boolean reads by field number under public names,
 * holding no state of its own.
 */
package com.facebook.graphql.modelutil;

import java.util.Map;

/**
 * A nested feed model read by field number, such as a story's tracking info.
 */
public class GQLTypeModelWTreeShape extends BaseModelWithTree {

    public GQLTypeModelWTreeShape(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final String getStringAt(int field) {
        return stringValue(field);
    }

    public final int getIntAt(int field) {
        return intValue(field);
    }

    public final boolean getBooleanAt(int field) {
        return booleanValue(field);
    }
}
