/*
 * Wraps TreeBuilderJNI with typed setters that each pass a field number and a value to the
 * inherited put, plus a build that asks getResult for a GQLTypeModelWTreeShapeBase.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.tree.TreeBuilderJNI;

import java.util.List;

/**
 * Builds a type model tree ({@link GQLTypeModelWTreeShapeBase}) field by number.
 */
public class GQLTypeModelMBuilderShapeBase extends TreeBuilderJNI {

    public GQLTypeModelMBuilderShapeBase(String typeName, int typeTag, Tree source) {
        super(typeName, typeTag, source);
    }

    public final GQLTypeModelMBuilderShapeBase setStringField(String value, int field) {
        put(field, value);
        // Returning the builder lets setters be chained before buildTree.
        return this;
    }

    public final GQLTypeModelMBuilderShapeBase setIntField(int value, int field) {
        put(field, value);
        return this;
    }

    public final GQLTypeModelMBuilderShapeBase setTreeField(Object tree, int field) {
        put(field, tree);
        return this;
    }

    public final GQLTypeModelMBuilderShapeBase setListField(List list, int field) {
        put(field, list);
        return this;
    }

    /**
     * The tag given here, not the one the builder was made with, goes to getResult along with the
     * result class.
     */
    public final GQLTypeModelWTreeShapeBase buildTree(int builtTypeTag) {
        return getResult(GQLTypeModelWTreeShapeBase.class, builtTypeTag);
    }
}
