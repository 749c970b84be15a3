/*
 * Reads a page's fields from its tree by fixed field numbers, except the location and viewport
 * subtrees, whose keys come from TreeJNI.nameField. The static block registers the class under its
 * type tag so that the builder can produce it.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0000000;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.Map;

/**
 * A page (a place): its id (field 149), name (18), address (2, a model with the one-line address in
 * field 32), price range (243), picture (3), category names (15), rating (197, a model with the
 * value in field 10), open status text (50), its location (latitude 54, longitude 57) and the
 * viewport to show it in (latitudes 100 and 61, longitudes 111 and 23).
 */
public class GraphQLPage extends BaseModelWithTree {

    public static final int TYPE_TAG = "Page".hashCode();

    static {
        GQLTypeModelMBuilderShape0S0100000.registerModel(TYPE_TAG, GraphQLPage.class);
    }

    public GraphQLPage(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new page. */
    public static GQLTypeModelMBuilderShape0S0000000 A00() {
        return new GQLTypeModelMBuilderShape0S0000000(TYPE_TAG, null);
    }

    /** The location, if the page has one. */
    public GQLTypeModelWTreeShape1S0000000 AKo() {
        // The key is computed from the name on each call rather than held in a constant. The
        // subtree comes back as a generic model with type tag 0.
        return treeValue(TreeJNI.nameField("location"), GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    /** The viewport to show the page in, if it has one. */
    public GQLTypeModelWTreeShape1S0000000 AKp() {
        return treeValue(TreeJNI.nameField("viewport"), GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    public String AKw() {
        return stringValue(149);
    }

    public String AKx() {
        return stringValue(18);
    }
}
