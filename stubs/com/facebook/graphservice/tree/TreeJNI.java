package com.facebook.graphservice.tree;

import com.facebook.jni.HybridData;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the GraphQL service's native tree: one object of a GraphQL response as a plain
 * Java tree.
 * The code reads its fields by the numbers it passes: a field index ({@code AA9(160)}) or the
 * hash of the field's name ({@code getBooleanValue(-618823883)}); two-number readers
 * ({@code getString(2099896561, 92)}) use the first, the name hash.
 *
 * <p>Wire format (our own): a response is a JSON object {"data": TREE}; a TREE is a JSON object
 * whose keys are those field numbers as decimal strings, e.g.
 * {"__typename": "Release", "160": "http://127.0.0.1/app.apk", "153": 42, "-618823883": true,
 * "357228113": {"-1354349439": 3}, "1227433863": [{"-1316467858": "m1"}]}. Nested objects are
 * trees, arrays are lists, and "__typename" holds the type name.
 */
public class TreeJNI extends HybridData implements Tree {
    public static final String TYPE_NAME_KEY = "__typename";

    protected final int typeTag;
    protected final Map<String, Object> fields;

    public TreeJNI(int typeTag, Map<String, Object> fields) {
        this.typeTag = typeTag;
        this.fields = fields;
    }

    /**
     * Turns a decoded JSON value into tree values: objects become trees, arrays lists of them
     * (nulls left out), scalars stay as they are.
     */
    @SuppressWarnings("unchecked")
    public static Object fromJson(Object json) {
        if (json instanceof Map) {
            Map<String, Object> converted = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) json).entrySet()) {
                converted.put(e.getKey(), fromJson(e.getValue()));
            }
            return new GSTModelShape1S0000000(0, converted);
        }
        if (json instanceof List) {
            ImmutableList.Builder<Object> builder = ImmutableList.builder();
            for (Object item : (List<Object>) json) {
                if (item != null) {
                    builder.add(fromJson(item));
                }
            }
            return builder.build();
        }
        return json;
    }

    /** The node's type name. */
    public static String AKJ(app.selfupdate.StoryNode node) {
        return ((TreeJNI) node).getTypeName();
    }

    /** The tree read as {@code cls}: itself if it is one, else the same fields in that shape. */
    public static <T> T as(Object value, Class<T> cls, int typeTag) {
        if (value == null || cls.isInstance(value)) {
            return cls.cast(value);
        }
        if (value instanceof TreeJNI && TreeJNI.class.isAssignableFrom(cls)) {
            try {
                Constructor<T> constructor = cls.getDeclaredConstructor(int.class, Map.class);
                constructor.setAccessible(true);
                return constructor.newInstance(typeTag, ((TreeJNI) value).fields);
            } catch (NoSuchMethodException e) {
                return asModel(value, cls, typeTag);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read a tree as " + cls.getName(), e);
            }
        }
        throw new ClassCastException(value.getClass().getName() + " is not " + cls.getName());
    }

    /**
     * The tree as a model class that only has the native runtime's constructor (type tag and
     * field numbers): the model is made empty and takes the tree's fields.
     */
    private static <T> T asModel(Object value, Class<T> cls, int typeTag) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor(int.class, int[].class);
            constructor.setAccessible(true);
            T model = constructor.newInstance(typeTag, new int[0]);
            ((TreeJNI) model).fields.putAll(((TreeJNI) value).fields);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read a tree as " + cls.getName(), e);
        }
    }

    /** The field number of a named field: the hash of its name. */
    public static int nameField(String name) {
        return name.hashCode();
    }

    /** This tree read as another model shape of the same fields. */
    public final <T> T reinterpret(Class<T> cls, int typeTag) {
        return as(this, cls, typeTag);
    }

    /** The fields as decoded, keyed by field number. */
    public final Map<String, Object> fields() {
        return fields;
    }

    public final Object value(int field) {
        return fields.get(Integer.toString(field));
    }

    public final String stringValue(int field) {
        Object v = value(field);
        return v == null ? null : v.toString();
    }

    public final int intValue(int field) {
        Object v = value(field);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public final long longValue(int field) {
        Object v = value(field);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public final double doubleValue(int field) {
        Object v = value(field);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0d;
    }

    public final boolean booleanValue(int field) {
        return Boolean.TRUE.equals(value(field));
    }

    protected final <T> T treeValue(int field, Class<T> cls, int typeTag) {
        return as(value(field), cls, typeTag);
    }

    /** A list field; tree items are read as {@code cls}, an absent field is an empty list. */
    protected final ImmutableList<Object> listValue(int field, Class<?> cls, int typeTag) {
        Object v = value(field);
        if (!(v instanceof List)) {
            return ImmutableList.of();
        }
        ImmutableList.Builder<Object> builder = ImmutableList.builder();
        for (Object item : (List<?>) v) {
            builder.add(item instanceof TreeJNI ? as(item, cls, typeTag) : item);
        }
        return builder.build();
    }

    public boolean getBooleanValue(int field) {
        return booleanValue(field);
    }

    public int getIntValue(int field) {
        return intValue(field);
    }

    public long getTimeValue(int field) {
        return longValue(field);
    }

    public double getDoubleValue(int field) {
        return doubleValue(field);
    }

    public String getTypeName() {
        return (String) fields.get(TYPE_NAME_KEY);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getTypeTag() {
        return typeTag;
    }
}
