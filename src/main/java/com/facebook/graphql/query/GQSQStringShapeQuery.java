package com.facebook.graphql.query;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GraphQL query string of the given type tag, with its variables; a variable set by field
 * number is kept under that number as a decimal string.
 */
public class GQSQStringShapeQuery {
    public final int typeTag;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public GQSQStringShapeQuery(int typeTag) {
        this.typeTag = typeTag;
    }

    public final void setParam(String name, Object value) {
        this.params.put(name, value);
    }

    public final void setString(String value, int field) {
        this.params.put(Integer.toString(field), value);
    }
}
