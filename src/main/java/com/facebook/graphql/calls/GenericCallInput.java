/*
 * setStringAt and setIntAt store values under the field's decimal text. The inherited named
 * setters write to the same map, so field 2 and name "2" are one entry and the last write wins.
 */
package com.facebook.graphql.calls;

/**
 * A call input of a numbered input type whose values are set by name or by field number.
 */
public class GenericCallInput extends GraphQlCallInput {
    public final int typeTag;

    public GenericCallInput(int typeTag) {
        this.typeTag = typeTag;
    }

    public final void setStringAt(String value, int field) {
        set(Integer.toString(field), value);
    }

    public final void setIntAt(int value, int field) {
        set(Integer.toString(field), value);
    }
}
