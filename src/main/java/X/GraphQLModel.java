/*
 * Models implement only value(int), and typed readers are built on top of it: strings through
 * toString, nested models and model lists through TreeJNI.as with a class and type tag, and enums
 * matched by constant name. The string, list and enum readers never throw on a missing value; they
 * return null, an empty list or the supplied default.
 */
package X;

import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

/**
 * A GraphQL model as the story card code reads it: fields by number (a field index or the hash of
 * the field's name), nested models read as a given shape, enums by name.
 */
public interface GraphQLModel {
    /** The raw value of a field (see {@link TreeJNI}). */
    Object value(int field);

    default Object getModelField(int field, Class<?> cls, int typeTag) {
        return TreeJNI.as(value(field), cls, typeTag);
    }

    default String getStringField(int field) {
        Object v = value(field);
        // Any non-null value is turned into text, so a numeric field comes back as its decimal
        // text.
        return v == null ? null : v.toString();
    }

    /** An enum field; missing or unknown gives defaultValue. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default Enum getEnumField(int field, Enum defaultValue) {
        Object v = value(field);
        if (v == null) {
            return defaultValue;
        }
        try {
            // defaultValue supplies the enum class, so it must not be null when the field holds a
            // value; a name with no matching constant makes valueOf throw, and the catch turns
            // that into defaultValue.
            return Enum.valueOf(defaultValue.getDeclaringClass(), v.toString());
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    default ImmutableList getModelList(int field, Class<?> cls, int typeTag) {
        Object v = value(field);
        ImmutableList.Builder<Object> items = ImmutableList.builder();
        // A value that is not Iterable, null included, gives an empty list; tree items are read as
        // cls, and other items are kept as they are.
        if (v instanceof Iterable) {
            for (Object item : (Iterable<?>) v) {
                items.add(item instanceof TreeJNI ? TreeJNI.as(item, cls, typeTag) : item);
            }
        }
        return items.build();
    }

    /** A list of enums by name; an unknown name gives defaultValue. */
    default ImmutableList getEnumList(int field, Enum defaultValue) {
        Object v = value(field);
        ImmutableList.Builder<Object> items = ImmutableList.builder();
        if (v instanceof Iterable) {
            for (Object item : (Iterable<?>) v) {
                Enum constant = defaultValue;
                // Each item is compared by name with every constant; String.valueOf makes a null
                // item "null". With constants NONE and HIDE, "HIDE" gives HIDE and "X" gives
                // defaultValue.
                for (Object known : defaultValue.getDeclaringClass().getEnumConstants()) {
                    if (((Enum) known).name().equals(String.valueOf(item))) {
                        constant = (Enum) known;
                    }
                }
                items.add(constant);
            }
        }
        return items.build();
    }
}
