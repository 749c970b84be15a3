package com.facebook.graphql.modelutil;

import java.util.Map;

/**
 * A nested feed model (a story bucket, priming info, a favicon) read by field number.
 */
public class GQLTypeModelWTree extends BaseModelWithTree {

    public GQLTypeModelWTree(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final String getStringValue(int field) {
        return stringValue(field);
    }
}
