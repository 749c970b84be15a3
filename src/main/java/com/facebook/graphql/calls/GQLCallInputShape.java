/*
 * Its only setter stores a string under the field number's decimal text, so field 12 becomes key
 * "12" in the base class map.
 */
package com.facebook.graphql.calls;

/** A call input whose values are set by field number; {@code typeTag} names its input type. */
public class GQLCallInputShape extends GraphQlCallInput {
    public final int typeTag;

    public GQLCallInputShape(int typeTag) {
        this.typeTag = typeTag;
    }

    public final void setString(String value, int field) {
        set(Integer.toString(field), value);
    }
}
