/*
 * Base of the model shapes: wraps GraphQLModel's typed readers in named methods that take field
 * numbers. Nested trees are read as GraphServiceModel, lists as GSTModelShape1S0000000 and story
 * fields as GraphQLStory, all with type tag 0. getModelField is the one reader that is not final,
 * and subclasses narrow its return type.
 */
package com.facebook.graphservice.modelutil;

import app.selfupdate.GraphQLModel;
import app.selfupdate.ModelNode;

import com.google.common.collect.ImmutableList;

import java.util.Map;

/** A GraphQL service model: a result tree with field readers by field number. */
public class GraphServiceModel extends GraphQLModel implements ModelNode {

    public GraphServiceModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final String getStringField(int field) {
        return stringValue(field);
    }

    public final Object getObjectField(int field) {
        return value(field);
    }

    public GraphServiceModel getModelField(int field) {
        return treeValue(field, GraphServiceModel.class, 0);
    }

    /** A story field, read as a story. */
    @SuppressWarnings("unchecked")
    public final <T> T getStoryField(int field) {
        return (T) treeValue(field, com.facebook.graphql.model.GraphQLStory.class, 0);
    }

    public final ImmutableList getListField(int field) {
        return listValue(field, GSTModelShape1S0000000.class, 0);
    }
}
