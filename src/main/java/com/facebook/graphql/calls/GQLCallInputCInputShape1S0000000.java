/*
 * Stores values under the field number's decimal text, for example field 7 under key "7". A0G and
 * setFieldValue do exactly the same thing for strings, and A0F takes an int.
 */
package com.facebook.graphql.calls;

/** A call input whose values are set by field number; {@code typeTag} names its input type. */
public class GQLCallInputCInputShape1S0000000 extends GraphQlCallInput {
    public final int typeTag;

    public GQLCallInputCInputShape1S0000000(int typeTag) {
        this.typeTag = typeTag;
    }

    public final void A0G(String value, int field) {
        set(Integer.toString(field), value);
    }

    public final void setFieldValue(String value, int field) {
        set(Integer.toString(field), value);
    }

    public final void A0F(int value, int field) {
        set(Integer.toString(field), value);
    }
}
