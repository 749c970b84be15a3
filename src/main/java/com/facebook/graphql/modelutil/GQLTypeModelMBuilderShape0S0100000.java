/*
 * Collects field values in one insertion-ordered map keyed by decimal strings and turns them into
 * a model by reflection. All setters write into that map, including the prefixed-key setters
 * inherited from GenericModelBuilderWithRef through put. A build picks a class: the source's class
 * for builders made by A04, else the class registered for the tag, else the plain shape. It calls
 * that class's (int, Map) constructor with a copy of the map and records the result in A00. The
 * registry is static, so registerModel must run before the builds meant to use it.
 */
package com.facebook.graphql.modelutil;

import com.facebook.graphservice.tree.TreeJNI;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds a feed model: values are set by field number (stored as decimal-string keys, as in a
 * response tree) and the build makes the model class registered for the type tag (a
 * GQLTypeModelWTreeShape1S0000000 if none is). {@code A0x} sets the node (under the hash of
 * "node", where edges read it).
 */
public class GQLTypeModelMBuilderShape0S0100000 extends GenericModelBuilderWithRef
        implements GQLTypeModelEdgeBuilder, GQLTypeModelFieldBuilder, app.selfupdate.ModelBuilder {
    /**
     * Shared by all builders and threads; registering a tag again replaces its class.
     */
    private static final Map<Integer, Class<? extends TreeJNI>> MODEL_CLASSES = new ConcurrentHashMap<>();

    public final int typeTag;
    /**
     * Keys are field numbers or name hashes as decimal strings, or prefixed keys such as "flag_3";
     * a later set under the same key overwrites the earlier value.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();
    /** The model last built. */
    public Object A00;
    /** The class built, when it is not the one registered for the type tag. */
    private Class<? extends TreeJNI> modelClass;

    /** A builder of a new model of the type, starting from the fields of {@code source} if given. */
    public GQLTypeModelMBuilderShape0S0100000(int typeTag, BaseModelWithTree source) {
        this.typeTag = typeTag;
        if (source != null) {
            // Copied at construction, so setters replace single fields and all others carry over.
            fields.putAll(source.fields());
        }
    }

    /** A builder of a new model of the source's class, starting from its fields. */
    public static GQLTypeModelMBuilderShape0S0100000 A04(BaseModelWithTree source) {
        GQLTypeModelMBuilderShape0S0100000 builder = new GQLTypeModelMBuilderShape0S0100000(source.getTypeTag(), source);
        // With this set, every build uses the source's class and skips the registry, even
        // buildModel with another tag.
        builder.modelClass = source.getClass();
        return builder;
    }

    /** Names the model class built for a type tag; the class has an (int, Map) constructor. */
    public static void registerModel(int typeTag, Class<? extends TreeJNI> modelClass) {
        MODEL_CLASSES.put(typeTag, modelClass);
    }

    private void set(int field, Object value) {
        fields.put(Integer.toString(field), value);
    }

    @Override
    protected final void put(String key, Object value) {
        fields.put(key, value);
    }

    @Override
    protected final <T> T buildModel() {
        return build();
    }

    public final void A0v(int value, int field) {
        set(field, value);
    }

    public final void A0w(long value, int field) {
        set(field, value);
    }

    public final void A1D(String value, int field) {
        set(field, value);
    }

    public final void A1E(boolean value, int field) {
        set(field, value);
    }

    public final void A18(Object model, int field) {
        set(field, model);
    }

    public final void A17(float value, int field) {
        set(field, value);
    }

    public final void A2N(String value, int field) {
        set(field, value);
    }

    public final void A2O(String value, int field) {
        set(field, value);
    }

    public final void A1Z(Object model, int field) {
        set(field, model);
    }

    public final void A1q(Object model, int field) {
        set(field, model);
    }

    public final void A24(Object model, int field) {
        set(field, model);
    }

    public final void A28(List values, int field) {
        set(field, values);
    }

    /**
     * The key is the decimal string of "node".hashCode(), 3386882, which is also the key setNode
     * uses, so either call replaces the other's node.
     */
    public final void A0x(Object node) {
        set("node".hashCode(), node);
    }

    public final <T> T A0i() {
        return build();
    }

    public final <T> T A0j() {
        return build();
    }

    public final <T> T A0n() {
        return build();
    }

    public final <T> T A0r() {
        return build();
    }

    public final <T> T A0p() {
        return build();
    }

    @Override
    public final void setDoubleField(int field, double value) {
        set(field, value);
    }

    /** Kept by the enum's name, as a response tree holds it. */
    @Override
    public final void setEnumField(int field, Enum value) {
        set(field, value == null ? null : value.name());
    }

    @Override
    public final void setBoolean(boolean value, int field) {
        set(field, value);
    }

    @Override
    public final void setInt(int value, int field) {
        set(field, value);
    }

    @Override
    public final void setModel(Object model, int field) {
        set(field, model);
    }

    @Override
    public final void putString(String value, int field) {
        set(field, value);
    }

    @Override
    public final void putInt(int value, int field) {
        set(field, value);
    }

    /** Builds the model registered for the given type tag, whatever type the builder was made for. */
    @Override
    public final <T> T buildModel(int builtTypeTag) {
        return build(builtTypeTag);
    }

    @Override
    public final <T> T build() {
        return build(typeTag);
    }

    /** Builds the model into {@link #A00}. */
    @Override
    public final void prepare() {
        A00 = build();
    }

    public final <T> T A0q() {
        return build();
    }

    public final <T> T A11() {
        return build();
    }

    /** Builds a plain model of the given type tag from the fields set. */
    @SuppressWarnings("unchecked")
    public final <T> T A16(int typeTag) {
        // Unlike build, this skips the registry and the A04 class, and leaves A00 as it was.
        return (T) new GQLTypeModelWTreeShape1S0000000(typeTag, new LinkedHashMap<>(fields));
    }

    @SuppressWarnings("unchecked")
    private <T> T build(int builtTypeTag) {
        // Example: with no A04 class, a builder made for tag 5 and asked for buildModel(9) looks
        // up the class for 9 and passes 9 to its constructor; if nothing is registered for 9, it
        // gets GQLTypeModelWTreeShape1S0000000.
        Class<? extends TreeJNI> modelClass = this.modelClass != null ? this.modelClass
                : MODEL_CLASSES.getOrDefault(builtTypeTag, GQLTypeModelWTreeShape1S0000000.class);
        try {
            // A class without a constructor of exactly (int, Map) throws NoSuchMethodException,
            // which is caught below; setAccessible then admits non-public constructors.
            Constructor<? extends TreeJNI> constructor = modelClass.getDeclaredConstructor(int.class, Map.class);
            constructor.setAccessible(true);
            // The copy keeps later sets out of the built model, so one builder can build several
            // independent models.
            A00 = constructor.newInstance(builtTypeTag, new LinkedHashMap<>(fields));
            return (T) A00;
        } catch (ReflectiveOperationException e) {
            // Every reflective failure, including an exception thrown by the constructor itself,
            // becomes an unchecked IllegalStateException naming the class.
            throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
        }
    }
}
