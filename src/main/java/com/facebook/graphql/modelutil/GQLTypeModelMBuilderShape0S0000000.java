/*
 * Adds a name-hash enum setter to the shared model builder; everything else, including building,
 * is inherited.
 */
package com.facebook.graphql.modelutil;

import app.selfupdate.PageBuilderEnumSetter;

/**
 * A builder of a feed model without extra state: the same building as
 * {@link GQLTypeModelMBuilderShape0S0100000}.
 */
public class GQLTypeModelMBuilderShape0S0000000 extends GQLTypeModelMBuilderShape0S0100000 implements PageBuilderEnumSetter {

    public GQLTypeModelMBuilderShape0S0000000(int typeTag, BaseModelWithTree source) {
        super(typeTag, source);
    }

    /** Sets an enum field by the hash of its name. */
    @Override
    public final void setEnum(int nameHash, Enum value) {
        // Unlike setEnumField, this keeps the enum object rather than its name; AKz and ALK read
        // either form.
        put(Integer.toString(nameHash), value);
    }
}
