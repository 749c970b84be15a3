package com.facebook.graphservice.modelutil;

import app.selfupdate.BucketModel;
import app.selfupdate.BucketModelTree;
import app.selfupdate.EnumTreeBuilder;
import app.selfupdate.ModelTreeBuilder;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.tree.TreeBuilderJNI;

/**
 * The model builder shape: sets fields by number ({@code A0G} a string, {@code A0E} a tree,
 * {@code A0F} a list, {@code A0H} a boolean, {@code A0B} an int, {@code A0C} a long; enums by
 * name) and builds the tree ({@code A07} with the built type's tag, {@code A03} with its own,
 * {@code A02} as a story bucket).
 */
public class GSMBuilderShape0S0000000 extends TreeBuilderJNI implements EnumTreeBuilder, ModelTreeBuilder {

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

    public final GSMBuilderShape0S0000000 A0B(int value, int field) {
        put(field, value);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0C(long value, int field) {
        put(field, value);
        return this;
    }

    @Override
    public final GSMBuilderShape0S0000000 set(String name, Enum value) {
        fields.put(nameKey(name), value == null ? null : value.name());
        return this;
    }

    @Override
    public final GSMBuilderShape0S0000000 setEnum(String name, Enum value) {
        return set(name, value);
    }

    public final BucketModel A02() {
        return getResult(BucketModelTree.class, typeTag);
    }
}
