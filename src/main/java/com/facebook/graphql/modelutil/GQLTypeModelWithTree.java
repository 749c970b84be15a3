/*
 * Hands out empty model builders typed only as the two-setter interface; the private constructor
 * keeps the class from being instantiated.
 */
package com.facebook.graphql.modelutil;

/** Makes the builders of nested feed models. */
public final class GQLTypeModelWithTree {
    private GQLTypeModelWithTree() {
    }

    /** A builder of a new model of the type, with no fields set. */
    public static GQLTypeModelFieldBuilder newTypedBuilder(int typeTag) {
        return new GQLTypeModelMBuilderShape0S0100000(typeTag, null);
    }
}
