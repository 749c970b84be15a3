/*
 * Adds two readers to the common model shape. getModelField reads a nested result with the class
 * and type tag the caller gives. getFeedUnit reads a field as a GraphQLStory with type tag 0 and
 * returns it through FeedUnit.
 */
package com.facebook.graphservice.modelutil;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLStory;

import java.util.Map;

/**
 * A GraphQL service result read by field: nested results as the class the caller names, the
 * feed unit (a story) it carries.
 */
public class GSTModel extends GSTModelShape1S0000000 {

    public GSTModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final Object getModelField(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final FeedUnit getFeedUnit(int field) {
        return treeValue(field, GraphQLStory.class, 0);
    }
}
