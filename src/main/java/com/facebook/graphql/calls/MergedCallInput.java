/*
 * Adds two setters to the base map: one by field number, stored under its decimal text, and
 * putInput, which adds a nested input by name. A04 later turns that nested input into a map.
 */
package com.facebook.graphql.calls;

/**
 * The input of a GraphQL call of the given type: values by field number or by name, and nested
 * inputs.
 */
public class MergedCallInput extends GraphQlCallInput {
    public final int typeTag;

    public MergedCallInput(int typeTag) {
        this.typeTag = typeTag;
    }

    /** Sets the field with that number. */
    public final void setValue(Object value, int field) {
        set(Integer.toString(field), value);
    }

    public final void putInput(String name, GraphQlCallInput input) {
        set(name, input);
    }
}
