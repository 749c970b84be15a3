/*
 * Reads the feed connection's fields through the base class's typed lookups, choosing the element
 * class for each read.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphql.model.GraphQLNewsFeedEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * A node of the news feed response read by field number: the feed connection (its edge lists,
 * page info and counts) and trees nested in it. Edge lists are read as news feed edges.
 */
public class GenericTreeModel extends BaseModelWithTree {
    public GenericTreeModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final int getIntField(int field) {
        return intValue(field);
    }

    public final ImmutableList getListField(int field) {
        // Elements come back as GraphQLNewsFeedEdge with its own type tag, while page info and
        // nested trees are read with tag 0.
        return listValue(field, GraphQLNewsFeedEdge.class, GraphQLNewsFeedEdge.TYPE_TAG);
    }

    public final GraphQLPageInfo getPageInfoField(int field) {
        return treeValue(field, GraphQLPageInfo.class, 0);
    }

    public final GenericTreeModel getTreeField(int field) {
        return treeValue(field, GenericTreeModel.class, 0);
    }
}
