package com.facebook.graphql.modelutil;

/**
 * A builder of a feed model without extra state: the same building as
 * {@link GQLTypeModelMBuilderShape0S0100000}.
 */
public class GQLTypeModelMBuilderShape0S0000000 extends GQLTypeModelMBuilderShape0S0100000 {

    public GQLTypeModelMBuilderShape0S0000000(int typeTag, BaseModelWithTree source) {
        super(typeTag, source);
    }
}
