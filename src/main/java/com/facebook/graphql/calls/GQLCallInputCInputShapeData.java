/*
 * setString stores a value under the field number's decimal text and setValue stores it under a
 * given name. Both write to one map, so name "5" and field 5 are the same key and the later write
 * wins.
 */
package com.facebook.graphql.calls;

/**
 * The "data" input of a mutation, of the given type tag.
 */
public class GQLCallInputCInputShapeData extends GraphQlCallInput {
    public final int typeTag;

    public GQLCallInputCInputShapeData(int typeTag) {
        this.typeTag = typeTag;
    }

    public final void setString(String value, int field) {
        set(Integer.toString(field), value);
    }

    public final void setValue(String name, Object value) {
        set(name, value);
    }
}
