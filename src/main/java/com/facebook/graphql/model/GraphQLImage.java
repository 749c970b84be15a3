/*
 * Reads an image's uri, width and height from fixed field numbers of its tree. It registers the
 * class with the image builder so that built models come back as GraphQLImage.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;

import java.util.Map;

/**
 * An image: its uri (field 13) and its size (width 1, height 7), as the image builder sets them.
 */
public class GraphQLImage extends BaseModelWithTree {

    /**
     * A method call computes this value, so it is not a compile-time constant: reading it from
     * another class, as GraphQLMedia does, loads this class and runs the registration below.
     */
    public static final int TYPE_TAG = "Image".hashCode();

    static {
        GQLTypeModelMBuilderShape0S0100000.registerModel(TYPE_TAG, GraphQLImage.class);
    }

    public GraphQLImage(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new image. */
    public static GQLTypeModelMBuilderShape0S0100000 A00() {
        return new GQLTypeModelMBuilderShape0S0100000(TYPE_TAG, null);
    }

    public String getUri() {
        return stringValue(13);
    }

    /**
     * getUrl and AKc both return getUri's value, so a change to getUri changes all three.
     */
    public String getUrl() {
        return getUri();
    }

    public String AKc() {
        return getUri();
    }

    public int getWidth() {
        return intValue(1);
    }

    public int getHeight() {
        return intValue(7);
    }
}
