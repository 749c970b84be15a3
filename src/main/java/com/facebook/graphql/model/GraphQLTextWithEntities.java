/*
 * Wraps a text model whose one reader here returns the string in field 320. A00 gives a new
 * builder bound to the text type tag, with null as its second argument.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0000000;

import java.util.Map;

/**
 * A text with its entity ranges; the text is field 320, as the text builder sets it.
 */
public class GraphQLTextWithEntities extends BaseModelWithTree {

    public static final int TYPE_TAG = "TextWithEntities".hashCode();

    public GraphQLTextWithEntities(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new text. */
    public static GQLTypeModelMBuilderShape0S0000000 A00() {
        return new GQLTypeModelMBuilderShape0S0000000(TYPE_TAG, null);
    }

    public String getText() {
        return stringValue(320);
    }
}
