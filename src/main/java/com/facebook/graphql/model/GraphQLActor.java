package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;

import java.util.Map;

/**
 * An actor of a story (a user or a page).
 */
public class GraphQLActor extends BaseModelWithTree {

    static final int ID = "id".hashCode();
    static final int NAME = "name".hashCode();

    public GraphQLActor(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public String getId() {
        return stringValue(ID);
    }

    public String getName() {
        return stringValue(NAME);
    }

    public String AKw() {
        return getName();
    }
}
