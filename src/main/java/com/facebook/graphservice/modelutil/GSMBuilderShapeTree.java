/*
 * Builds story card trees through TreeBuilderJNI. Each setter stores its value under the field
 * number exactly as given, with no renaming, and returns this for chaining. buildTree yields a
 * GSTModelShape1S0000000 tagged with the given type tag and typed as GSTModelShapeTree. build
 * reads the same fields as a story builder factory with the builder's own tag.
 */
package com.facebook.graphservice.modelutil;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.tree.TreeBuilderJNI;

import java.util.List;

/**
 * The tree builder shape of the story card code: sets fields by number and builds the tree.
 */
public class GSMBuilderShapeTree extends TreeBuilderJNI {

    public GSMBuilderShapeTree(String typeName, int typeTag, Tree source) {
        super(typeName, typeTag, source);
    }

    /**
     * The value comes before the field number, the same argument order as
     * GSMBuilderShape0S0000000's setters.
     */
    public final GSMBuilderShapeTree setStringField(String value, int field) {
        put(field, value);
        return this;
    }

    public final GSMBuilderShapeTree setIntField(int value, int field) {
        put(field, value);
        return this;
    }

    public final GSMBuilderShapeTree setTreeField(Object tree, int field) {
        put(field, tree);
        return this;
    }

    public final GSMBuilderShapeTree setListField(List list, int field) {
        put(field, list);
        return this;
    }

    /** The tree with the built type's tag. */
    public final GSTModelShapeTree buildTree(int builtTypeTag) {
        return getResult(GSTModelShape1S0000000.class, builtTypeTag);
    }

    /** The tree as a story model of the builder's type. */
    public final X.StoryBuilderFactory build() {
        return getResult(X.StoryBuilderFactory.class, typeTag);
    }
}
