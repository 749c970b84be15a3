/*
 * Adds nothing to GraphQLCallInputBase except the type tag, fixed at construction.
 */
package com.facebook.graphql.calls;

import app.selfupdate.GraphQLCallInputBase;

/** A call input sent with a request id; {@code typeTag} names its input type. */
public class GQLCallInputCInputShape2S0000000 extends GraphQLCallInputBase {
    public final int typeTag;

    public GQLCallInputCInputShape2S0000000(int typeTag) {
        this.typeTag = typeTag;
    }
}
