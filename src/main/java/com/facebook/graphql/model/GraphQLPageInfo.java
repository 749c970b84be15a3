/*
 * Reads a feed connection's page info by fixed field numbers and offers two ways to make one.
 * Builders can be created bound to the page info type tag, or a constructor can take over the
 * fields of a model a builder has already built. The static helpers A02 and A05 read the same kind
 * of field straight from a response node without wrapping it.
 */
package com.facebook.graphql.model;

import app.selfupdate.StoryNode;

import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GenericModelBuilder;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.Map;

/**
 * The page info of a feed connection, by field number: 36 the start cursor, 8 the end cursor,
 * 4 whether a next page exists.
 */
public class GraphQLPageInfo extends BaseModelWithTree {
    public static final int TYPE_TAG = "PageInfo".hashCode();
    static final int START_CURSOR = 36;
    static final int END_CURSOR = 8;
    static final int HAS_NEXT_PAGE = 4;

    static {
        GQLTypeModelMBuilderShape0S0100000.registerModel(TYPE_TAG, GraphQLPageInfo.class);
    }

    public GraphQLPageInfo(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A page info of the fields of the model the builder built. */
    public GraphQLPageInfo(int typeTag, app.selfupdate.ModelBuilder builder) {
        // Casts the builder to GQLTypeModelMBuilderShape0S0100000 and its A00 to
        // BaseModelWithTree. Any other builder type therefore throws ClassCastException, and a
        // null A00 throws NullPointerException.
        super(typeTag, ((BaseModelWithTree) ((GQLTypeModelMBuilderShape0S0100000) builder).A00).fields());
    }

    /** A builder of a page info; {@code A0r()} builds it. */
    public static GQLTypeModelMBuilderShape0S0100000 A00() {
        return new GQLTypeModelMBuilderShape0S0100000(TYPE_TAG, null);
    }

    public static GenericModelBuilder newBuilder() {
        return new GenericModelBuilder(TYPE_TAG, null);
    }

    /** The start cursor. */
    public String AKa() {
        return stringValue(START_CURSOR);
    }

    /** The end cursor. */
    public String AKZ() {
        return stringValue(END_CURSOR);
    }

    public boolean hasNextPage() {
        return booleanValue(HAS_NEXT_PAGE);
    }

    /** A string field of a page info read from a response node (the field number is the last argument). */
    public static String A02(StoryNode node, int typeTag, int field) {
        // The node must be a TreeJNI, or the cast throws ClassCastException; A05 below has the
        // same requirement.
        return ((TreeJNI) node).stringValue(field);
    }

    /** A boolean field of a page info read from a response node. */
    public static boolean A05(StoryNode node, int typeTag, int field) {
        return ((TreeJNI) node).booleanValue(field);
    }
}
