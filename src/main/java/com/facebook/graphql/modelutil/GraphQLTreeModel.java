/*
 * Reads a connection by field number; each element of an edge list is itself a GraphQLTreeModel
 * with tag 0, so nested lists read the same way.
 */
package com.facebook.graphql.modelutil;

import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A connection of the response read by field number, whose edge lists are trees.
 */
public class GraphQLTreeModel extends BaseModelWithTree {
    public GraphQLTreeModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final ImmutableList getTreeList(int field) {
        return listValue(field, GraphQLTreeModel.class, 0);
    }
}
