/*
 * Declares the two setters and the tagged build that GQLTypeModelWithTree hands out, answered by
 * GQLTypeModelMBuilderShape0S0100000.
 */
package com.facebook.graphql.modelutil;

/** A builder of a nested feed model: fields by number, built as the model of a type tag. */
public interface GQLTypeModelFieldBuilder {
    void putString(String value, int field);

    void putInt(int value, int field);

    <T> T buildModel(int builtTypeTag);
}
