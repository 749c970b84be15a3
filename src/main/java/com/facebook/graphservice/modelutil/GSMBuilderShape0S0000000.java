package com.facebook.graphservice.modelutil;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.tree.TreeBuilderJNI;

/**
 * The model builder shape: sets fields by number ({@code A0G} a string, {@code A0E} a tree,
 * {@code A0F} a list, {@code A0H} a boolean) and builds the tree ({@code A07} with the built
 * type's tag, {@code A03} with its own).
 */
public class GSMBuilderShape0S0000000 extends TreeBuilderJNI {

    public GSMBuilderShape0S0000000(String typeName, int typeTag, Tree source) {
        super(typeName, typeTag, source);
    }

    public final GSMBuilderShape0S0000000 A0G(String value, int field) {
        put(field, value);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0E(Object tree, int field) {
        put(field, tree);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0F(java.util.List list, int field) {
        put(field, list);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0H(boolean value, int field) {
        put(field, value);
        return this;
    }

    public final GSTModelShape1S0000000 A07(int builtTypeTag) {
        return getResult(GSTModelShape1S0000000.class, builtTypeTag);
    }

    public final GSTModelShape1S0000000 A03() {
        return getResult(GSTModelShape1S0000000.class, typeTag);
    }
}
