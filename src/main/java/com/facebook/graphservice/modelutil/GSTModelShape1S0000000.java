/*
 * Reads any object of a GraphQL response by field number on top of the GraphServiceModel readers,
 * and implements many model interfaces so one class serves every caller's type. Several methods
 * are aliases that call the same inherited reader: AA9 and getStringAt, AAA and getBooleanField,
 * A9t and getModelField, getObject and getTypedModel. The static helpers cast their node argument
 * to this class without a check. The A1 methods open a GSMBuilderShape0S0000000 through the
 * service factory, either empty or seeded from an existing tree. Enum fields are read through A5S
 * with the unset value as the default.
 */
package com.facebook.graphservice.modelutil;

import app.selfupdate.BaseTreeModel;
import app.selfupdate.GraphModel;
import app.selfupdate.ResultTree;
import app.selfupdate.StoryNode;
import app.selfupdate.TreeModel;

import com.facebook.graphql.model.GraphQLViewer;
import com.facebook.graphql.enums.GraphQLDirectMessageThreadStatusEnum;
import com.facebook.graphql.enums.GraphQLStoryCardTypes;
import com.facebook.graphservice.factory.GraphQLServiceFactory;

import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * The model shape every object of a GraphQL response is read as (see TreeJNI for the wire
 * format): {@code AA9} reads a string field, {@code A5X} an int, {@code A5Y} a long,
 * {@code AAA} a boolean, {@code A9t} a nested model, {@code AA7} a list. A response root reads as
 * the viewer.
 */
public class GSTModelShape1S0000000 extends GSTModelShape implements StoryNode, GraphQLViewer, GraphModel, GSTModelShapeTree,
        ResultTree, TreeModel, BaseTreeModel, MergedTreeModel {
    /** The field a story's publish status is kept in (read by {@link #A5o()}). */
    public static final int STATUS_FIELD = 308598187;


    /** The field a live wave holds its doodle under. */
    private static final int DOODLE = "doodle".hashCode();

    public GSTModelShape1S0000000(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final String AA9(int field) {
        return stringValue(field);
    }

    public final String getStringAt(int field) {
        return stringValue(field);
    }

    public final int A5X(int field) {
        return intValue(field);
    }

    public final long A5Y(int field) {
        return longValue(field);
    }

    public final boolean AAA(int field) {
        return booleanValue(field);
    }

    public final boolean getBooleanField(int field) {
        return booleanValue(field);
    }

    /** An enum field read by its name; unset or unknown names read as the default. */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends Enum<T>> T getEnum(int field, T defaultValue) {
        // The cast to T is unchecked; the caller's defaultValue is what fixes T.
        return (T) A5S(field, defaultValue);
    }

    /**
     * A nested tree is read as this same class with type tag 0, so a chain of A9t calls walks down
     * the response.
     */
    public final GSTModelShape1S0000000 A9t(int field) {
        return treeValue(field, GSTModelShape1S0000000.class, 0);
    }

    @Override
    public final GSTModelShape1S0000000 getModelField(int field) {
        return A9t(field);
    }

    public final Object AA8(int field) {
        return value(field);
    }

    /** A model field, read as whatever model type the caller holds. */
    @SuppressWarnings("unchecked")
    public final <T> T A6y(int field) {
        // The cast is unchecked. A caller asking for the wrong type gets a ClassCastException only
        // where it uses the result, not here.
        return (T) value(field);
    }

    @SuppressWarnings("unchecked")
    public final <T> T A73(int field) {
        // Behaves exactly as A6y does.
        return (T) value(field);
    }

    public final Object getObject(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final Object getTypedModel(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final ImmutableList AA7(int field) {
        // Elements are read as GSTModelShape1S0000000 with type tag 0, just as A9t reads a single
        // tree.
        return listValue(field, GSTModelShape1S0000000.class, 0);
    }

    public final ImmutableList getObjectList(int field, Class<?> cls, int typeTag) {
        return listValue(field, cls, typeTag);
    }

    /** The doodle of a live wave node, or null when the wave carries none. */
    public static GSTModelShape1S0000000 A3T(StoryNode node) {
        // DOODLE is the hashCode of the name doodle. The node must be of this class, or the cast
        // throws.
        return ((GSTModelShape1S0000000) node).A9t(DOODLE);
    }

    /**
     * A nested model of the node read with the type tag: the one under field, or under altField
     * when field is absent; null when neither is there.
     */
    public static GSTModelShape1S0000000 A4Y(StoryNode node, int typeTag, int field, int altField) {
        GSTModelShape1S0000000 model = (GSTModelShape1S0000000) node;
        // Presence means a non-null raw value. If field holds one, altField is never looked at,
        // even when it is also present. If field is absent, the tree under altField is read.
        int key = model.value(field) != null ? field : altField;
        return model.treeValue(key, GSTModelShape1S0000000.class, typeTag);
    }

    /** String field {@code field} of the node. */
    public static String A4L(GraphModel node, int field) {
        // The node must be of this class, or the cast throws.
        return ((GSTModelShape1S0000000) node).stringValue(field);
    }

    /** Tree field {@code field} of the node. */
    public static GSTModelShape1S0000000 A2v(GraphModel node, int field) {
        return ((GSTModelShape1S0000000) node).A9t(field);
    }

    /** The raw value of field {@code field} of the node (a name for an enum field). */
    public static Object A5L(Object node, int field) {
        // The parameter is Object rather than a model type, so anything but this class fails the
        // cast at run time.
        return ((GSTModelShape1S0000000) node).value(field);
    }

    /** The publish status of a story node; missing or unknown is the unset value. */
    public final GraphQLDirectMessageThreadStatusEnum A5o() {
        // STATUS_FIELD is a fixed number, not a name hash like A5p's key, so A5o and A5p read
        // different fields.
        return (GraphQLDirectMessageThreadStatusEnum) A5S(STATUS_FIELD, GraphQLDirectMessageThreadStatusEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    /** A builder of a new tree of the shape's type number {@code type}. */
    public static GSMBuilderShape0S0000000 A1J(GraphQLServiceFactory factory, int type) {
        // No type name and no source tree are passed, so the builder starts empty.
        return factory.newTreeBuilder(null, GSMBuilderShape0S0000000.class, type);
    }

    /** A builder of a new tree of the named type, shape type number {@code type}. */
    public static GSMBuilderShape0S0000000 A1M(String typeName, GraphQLServiceFactory factory, int type) {
        return factory.newTreeBuilder(typeName, GSMBuilderShape0S0000000.class, type);
    }

    /** A builder starting from the fields of tree, shape type number {@code type}. */
    public static GSMBuilderShape0S0000000 A1K(GSTModelShape1S0000000 tree, GraphQLServiceFactory factory, int type) {
        // The builder keeps the tree's type name; only its shape type number comes from type.
        return factory.newTreeBuilder(tree.getTypeName(), GSMBuilderShape0S0000000.class, type, tree);
    }

    /** The thread status of a story card's info. */
    /** A story card's publish status: its thread status (see A5p). */
    @Override
    public final GraphQLDirectMessageThreadStatusEnum getStatus() {
        // The status comes from the thread_status field through A5p, not from the STATUS_FIELD
        // that A5o reads.
        return A5p();
    }

    public final GraphQLDirectMessageThreadStatusEnum A5p() {
        // The field number is the Java hashCode of the name thread_status. A missing or
        // unrecognized value reads as the unset status.
        return (GraphQLDirectMessageThreadStatusEnum) A5S("thread_status".hashCode(), GraphQLDirectMessageThreadStatusEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    /** The card type of a story card's info. */
    public final GraphQLStoryCardTypes A6r() {
        // The field number is the hashCode of the name that FieldNameConstants returns. A missing
        // or unrecognized value reads as the unset card type.
        return (GraphQLStoryCardTypes) A5S(app.selfupdate.FieldNameConstants.constant(925).hashCode(), GraphQLStoryCardTypes.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }
}
