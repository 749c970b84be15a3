/*
 * Reads a tree's fields by number through the inherited GraphServiceModel readers; nested trees
 * come back as GSTModelShape with type tag 0. The static helpers first cast a StoryNode to
 * GSTModelShape, so any node of another class makes them throw ClassCastException. getCardType
 * looks its field up by the name's field number rather than by a fixed number.
 */
package com.facebook.graphservice.modelutil;

import app.selfupdate.StoryNode;

import com.facebook.graphql.enums.GraphQLStoryCardTypes;

import com.facebook.graphservice.tree.TreeJNI;

import java.util.Map;

/** A GraphQL tree model shape with field readers by field number. */
public class GSTModelShape extends GraphServiceModel {

    public GSTModelShape(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    public final int getIntField(int field) {
        return intValue(field);
    }

    public final String getStringValue(int field) {
        return stringValue(field);
    }

    public final Object getNodeField(int field) {
        return value(field);
    }

    public final GSTModelShape getChild(int field) {
        return treeValue(field, GSTModelShape.class, 0);
    }

    /** Field {@code field} of a story node, as a string. */
    public static String readString(StoryNode node, int field) {
        // The cast is unchecked, so passing a StoryNode of another class throws here rather than
        // returning null.
        return ((GSTModelShape) node).stringValue(field);
    }

    /** Field {@code field} of a story node, as a tree. */
    public static GSTModelShape readTree(StoryNode node, int field) {
        return ((GSTModelShape) node).getChild(field);
    }

    /** The card kind of a story attachment ("story_card_type"); missing or unknown is unset. */
    public final GraphQLStoryCardTypes getCardType() {
        return (GraphQLStoryCardTypes) A5S(nameField("story_card_type"), GraphQLStoryCardTypes.UNSET_OR_UNRECOGNIZED_ENUM_VALUE);
    }
}
