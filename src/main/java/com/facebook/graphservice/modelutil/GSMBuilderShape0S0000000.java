/*
 * Builds GraphQL trees on top of TreeBuilderJNI. Callers chain the numbered setters, each of which
 * returns this, and then call one build method to get the result typed as a model. The numbered
 * setters go through putField, which renames the three indexes in FIELD_IDS. setModelField and
 * setValueField store under the hash they are given, unchanged. The name-based setters store under
 * nameKey(name). An enum is always stored as its name string, so enum readers, which read by name,
 * find the same form a parsed response has.
 */
package com.facebook.graphservice.modelutil;

import app.selfupdate.BucketModel;
import app.selfupdate.BucketModelTree;
import app.selfupdate.EnumTreeBuilder;
import app.selfupdate.ModelTreeBuilder;
import app.selfupdate.TreeModelBuilder;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.tree.TreeBuilderJNI;
import com.google.common.collect.ImmutableMap;

/**
 * The model builder shape: sets fields by number ({@code A0G} a string, {@code A0E} a tree,
 * {@code A0F} a list, {@code A0H} a boolean, {@code A0B} an int, {@code A0C} a long; enums by
 * name) and builds the tree ({@code A07} with the built type's tag, {@code A03} with its own,
 * {@code A02} as a story bucket).
 *
 * <p>A setter's number is the builder's index of the field; the built tree keeps each value under
 * the field id that models read it by (see {@link #FIELD_IDS}), so a built tree reads like one
 * from a response.
 */
public class GSMBuilderShape0S0000000 extends TreeBuilderJNI implements EnumTreeBuilder, ModelTreeBuilder, MergedTreeBuilder,
        TreeModelBuilder {

    /**
     * Builder index to field id, where the code reads a built field by another number than it
     * sets it by: a results envelope's query (set as 52, read as 1376), the query's results (4,
     * 204) and a node's key (26, 292). Any other index is its own field id.
     */
    private static final ImmutableMap<Integer, Integer> FIELD_IDS = ImmutableMap.of(52, 1376, 4, 204, 26, 292);

    public GSMBuilderShape0S0000000(String typeName, int typeTag, Tree source) {
        super(typeName, typeTag, source);
    }

    /**
     * Every numbered setter comes through here. For example, A0G(s, 52) stores s under 1376, while
     * A0G(s, 7) stores it under 7 because 7 is not a key of FIELD_IDS.
     */
    private void putField(int index, Object value) {
        put(FIELD_IDS.getOrDefault(index, index), value);
    }

    public final GSMBuilderShape0S0000000 A0G(String value, int field) {
        putField(field, value);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0E(Object tree, int field) {
        putField(field, tree);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0F(java.util.List list, int field) {
        putField(field, list);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0H(boolean value, int field) {
        putField(field, value);
        return this;
    }

    /**
     * Reads the same fields as A03, but the result carries builtTypeTag instead of the builder's
     * own typeTag.
     */
    public final GSTModelShape1S0000000 A07(int builtTypeTag) {
        return getResult(GSTModelShape1S0000000.class, builtTypeTag);
    }

    public final GSTModelShape1S0000000 A03() {
        // typeTag is the builder's own tag, inherited from TreeBuilderJNI.
        return getResult(GSTModelShape1S0000000.class, typeTag);
    }

    public final GSMBuilderShape0S0000000 A0B(int value, int field) {
        putField(field, value);
        return this;
    }

    public final GSMBuilderShape0S0000000 A0C(long value, int field) {
        putField(field, value);
        return this;
    }

    @Override
    public final GSMBuilderShape0S0000000 set(String name, Enum value) {
        // A null enum puts null under the key instead of calling name() on it, which would throw.
        fields.put(nameKey(name), value == null ? null : value.name());
        return this;
    }

    @Override
    public final GSMBuilderShape0S0000000 setEnum(String name, Enum value) {
        // Delegating to set means both enum setters store the same name string.
        return set(name, value);
    }

    public final BucketModel A02() {
        // Reads the built tree as a BucketModelTree and hands it back through the BucketModel
        // type.
        return getResult(BucketModelTree.class, typeTag);
    }

    /** The tree built with its own type tag. */
    @Override
    public final GSTModelShape1S0000000 build() {
        return A03();
    }

    /** Sets the named field; an enum is kept by its name, as {@link #set} keeps it. */
    @Override
    public final void setField(String name, Object value) {
        // Any value is accepted. Only an Enum is turned into its name; every other value is stored
        // as given, null included.
        fields.put(nameKey(name), value instanceof Enum ? ((Enum) value).name() : value);
    }

    @Override
    public final void setModelField(int fieldHash, Object model) {
        // The value is stored under fieldHash as given, not passed through FIELD_IDS, so the
        // caller must pass the read-side field id.
        put(fieldHash, model);
    }

    @Override
    public final void setValueField(int fieldHash, Object value) {
        // Like setModelField, this bypasses FIELD_IDS.
        put(fieldHash, value);
    }
}
