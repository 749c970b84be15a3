/*
 * Copies the fields of the model its builder last built, so the builder must have built first: a
 * null A00 throws NullPointerException, and an A00 that is not a BaseModelWithTree throws
 * ClassCastException.
 */
package com.facebook.graphql.modelutil;

import app.selfupdate.TreeModel;

import java.util.LinkedHashMap;

/**
 * A feed model made from a builder's values, keeping the tree model the builder built in
 * {@link #A00}.
 */
public class GQLTypeModelWTreeShape1S0100000 extends GQLTypeModelWTreeShape1S0000000 {
    public TreeModel A00;

    public GQLTypeModelWTreeShape1S0100000(int typeTag, GQLTypeModelMBuilderShape0S0100000 builder) {
        super(typeTag, new LinkedHashMap<>(((BaseModelWithTree) builder.A00).fields()));
    }
}
