/*
 * Gives any GraphQLModel story card readers as default methods, each built on the model's raw
 * value, string, nested and list readers. The numeric and boolean readers never throw on a missing
 * or mistyped field; they fall back to 0, 0.0 or false. The enum kinds are keyed by
 * TreeJNI.nameField of the field name. The card type resolves through getEnumField, while the
 * action type matches enum names itself. newBuilder opens an empty GSMBuilderShapeTree through the
 * service factory.
 */
package com.facebook.graphservice.modelutil;

import X.GraphQLModel;

import com.facebook.graphql.enums.GraphQLNegativeFeedbackActionType;
import com.facebook.graphql.enums.GraphQLStoryCardTypes;
import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

/**
 * The tree model shape of the story card code: scalar, nested and list fields by number, and the
 * card and feedback kinds of a story's attachment.
 */
public interface GSTModelShapeTree extends GraphQLModel {
    /** A builder of a new tree of the shape's type number {@code type}. */
    static GSMBuilderShapeTree newBuilder(GraphQLServiceFactory factory, int type) {
        return factory.newTreeBuilder(null, GSMBuilderShapeTree.class, type);
    }

    default String getString(int field) {
        return getStringField(field);
    }

    default GSTModelShapeTree getNested(int field) {
        return (GSTModelShapeTree) getModelField(field, GSTModelShapeTree.class, 0);
    }

    default Object getNode(int field) {
        return value(field);
    }

    default ImmutableList getList(int field) {
        return getModelList(field, GSTModelShapeTree.class, 0);
    }

    default int getInt(int field) {
        Object v = value(field);
        // Any Number is accepted and narrowed. A stored long 5000000000 reads as its low 32 bits,
        // 705032704, and a stored double 2.9 reads as 2.
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    default double getDouble(int field) {
        Object v = value(field);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0d;
    }

    default boolean getBoolean(int field) {
        // Only a stored Boolean true counts. A string "true" or a missing field reads as false.
        return Boolean.TRUE.equals(value(field));
    }

    default boolean getBooleanValue(int field) {
        return getBoolean(field);
    }

    /** The card kind of a story attachment ("story_card_type"). */
    default GraphQLStoryCardTypes getStoryCardType() {
        return (GraphQLStoryCardTypes) getEnumField(TreeJNI.nameField("story_card_type"), GraphQLStoryCardTypes.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }

    /** The action of a negative feedback option ("action_type"); null when absent or unknown. */
    default GraphQLNegativeFeedbackActionType getActionType() {
        Object v = value(TreeJNI.nameField("action_type"));
        // This is a linear scan rather than valueOf, so an unknown name returns null instead of
        // throwing.
        for (GraphQLNegativeFeedbackActionType type : GraphQLNegativeFeedbackActionType.values()) {
            // String.valueOf turns a missing value into the text "null", which no enum constant
            // name can equal, so absence falls through to null. Names must match exactly, case
            // included.
            if (type.name().equals(String.valueOf(v))) {
                return type;
            }
        }
        return null;
    }
}
