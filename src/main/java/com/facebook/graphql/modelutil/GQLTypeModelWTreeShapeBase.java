/*
 * Gives the story text model shape a static entry point to its builder, while reading goes through
 * GSTModelShape1S0000000.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.Map;

/**
 * A type model tree of the story text code (a text range and its entity).
 */
public class GQLTypeModelWTreeShapeBase extends GSTModelShape1S0000000 {
    public GQLTypeModelWTreeShapeBase(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** A builder of a new type model tree of the type number {@code type}. */
    public static GQLTypeModelMBuilderShapeBase createBuilder(int type) {
        // With no type name and no source, the builder starts empty.
        return new GQLTypeModelMBuilderShapeBase(null, type, null);
    }
}
