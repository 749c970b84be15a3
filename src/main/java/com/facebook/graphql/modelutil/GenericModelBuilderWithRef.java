/*
 * Supplies the setters shared by model builders that start from an existing model: each turns its
 * arguments into a string key and hands it to put, leaving storage and building to the subclass.
 * GQLTypeModelMBuilderShape0S0100000 is such a subclass, and fromStory returns one made by A04, so
 * the rebuilt story keeps the story's own class.
 */
package com.facebook.graphql.modelutil;

import app.selfupdate.ModelBuilderBase;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedback;
import com.facebook.graphql.model.GraphQLStory;

import java.util.List;

/**
 * Builder of a feed model (an edge or a story) that starts from an existing model and keeps its
 * other fields. Strings, models and trees go under their field number; flags, numbers and lists
 * each have their own key space ("flag_N", "num_N", "list_N"), so the same number can hold one
 * of each.
 */
public abstract class GenericModelBuilderWithRef extends ModelBuilderBase {
    /** Stores a value under a key of the model's field map. */
    protected abstract void put(String key, Object value);

    /** Builds the model of the builder's type. */
    protected abstract <T> T buildModel();

    /** A builder of a new story starting from the story's fields. */
    public static GenericModelBuilderWithRef fromStory(GraphQLStory story) {
        return GQLTypeModelMBuilderShape0S0100000.A04(story);
    }

    @Override
    public final void setField(String name, Object value) {
        put(name, value);
    }

    @Override
    public final void setModelField(int fieldHash, Object model) {
        // Hash-keyed and numbered setters share the decimal-string key space, so a hash equal to a
        // field number overwrites that field.
        put(Integer.toString(fieldHash), model);
    }

    @Override
    public final void setValueField(int fieldHash, Object value) {
        put(Integer.toString(fieldHash), value);
    }

    public final void setNode(FeedUnit node) {
        // This uses the same key as A0x, so whichever call runs last wins.
        put(Integer.toString("node".hashCode()), node);
    }

    public final void setString(String value, int field) {
        put(Integer.toString(field), value);
    }

    public final void setFlag(boolean value, int field) {
        // Example: setFlag(true, 3) stores under "flag_3" and setNumberField(3L, 3) under "num_3",
        // so neither collides with the other or with setString(value, 3) at "3".
        put("flag_" + field, value);
    }

    public final void setModelField(Object model, int field) {
        put(Integer.toString(field), model);
    }

    public final void setTreeField(GenericTreeModel tree, int field) {
        put(Integer.toString(field), tree);
    }

    public final void setNumberField(Number value, int field) {
        put("num_" + field, value);
    }

    public final void setListField(List value, int field) {
        put("list_" + field, value);
    }

    public final void setStringListField(List value, int field) {
        put("list_" + field, value);
    }

    public final void setTreeListField(List value, int field) {
        put("list_" + field, value);
    }

    public final void setFeedback(GraphQLFeedback feedback) {
        put(Integer.toString(GraphQLStory.FEEDBACK), feedback);
    }

    public final GraphQLFeedUnitEdge buildEdge() {
        // The built model is cast unchecked to the declared type, so a built class that is not an
        // edge throws ClassCastException here.
        return buildModel();
    }

    public final GraphQLStory buildStory() {
        return buildModel();
    }
}
