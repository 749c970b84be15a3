/*
 * Wraps a story's feedback fields in a tree model and adds no readers of its own beyond those
 * inherited from BaseModelWithTree.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;

import java.util.Map;

/**
 * The feedback of a story (reactions and comments), kept as the server sent it.
 */
public class GraphQLFeedback extends BaseModelWithTree {
    public GraphQLFeedback(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }
}
