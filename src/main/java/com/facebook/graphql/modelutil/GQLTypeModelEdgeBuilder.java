/*
 * Declares the edge-setting calls that GQLTypeModelMBuilderShape0S0100000 answers, partly through
 * setNode and setString inherited from GenericModelBuilderWithRef; each call stores one value
 * under a string key of the builder's field map.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphql.model.FeedUnit;

/**
 * A builder of a feed edge set field by field (by field number, or by the hash of a field's name
 * for the double and enum fields).
 */
public interface GQLTypeModelEdgeBuilder {
    void setNode(FeedUnit node);

    void setString(String value, int field);

    void setDoubleField(int field, double value);

    void setEnumField(int field, Enum value);

    void setBoolean(boolean value, int field);

    void setInt(int value, int field);

    void setModel(Object model, int field);

    <T> T build();
}
