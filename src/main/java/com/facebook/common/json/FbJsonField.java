/*
 * A model's deserializer holds one of these per property and calls read while the parser is on the
 * value. The field's type, or the element class for a list, decides what Jackson reads. Enum
 * values are read as strings and matched by name afterwards. The field is made accessible once, at
 * construction, so private fields can be set.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A model field bound to a JSON property: reading the property sets the field, a list field's
 * elements being read as its element class. A null value leaves the field as it was.
 */
public class FbJsonField {
    private final Field field;
    private final Class<?> elementClass;

    private FbJsonField(Field field, Class<?> elementClass) {
        this.field = field;
        this.elementClass = elementClass;
        field.setAccessible(true);
    }

    public static FbJsonField jsonField(Field field) {
        return new FbJsonField(field, null);
    }

    public static FbJsonField jsonField(Field field, Class<?> elementClass) {
        return new FbJsonField(field, elementClass);
    }

    /** Reads the value the parser is on into the model's field. */
    public void read(Object model, JsonParser parser, DeserializationContext context) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return;
        }
        Class<?> valueClass = elementClass == null ? field.getType() : elementClass;
        // Enum values are read by name: a name this app does not know reads as the enum's UNKNOWN.
        boolean isEnum = valueClass.isEnum();
        // A plain field keeps its full generic type, so a List<String> field without an element
        // class still reads correctly. A List of an enum bound that way is not seen as an enum and
        // gets no UNKNOWN fallback.
        JavaType type = elementClass == null
                ? context.constructType(isEnum ? String.class : field.getGenericType())
                : context.getTypeFactory().constructCollectionType(List.class, isEnum ? String.class : elementClass);
        Object value = context.readValue(parser, type);
        if (isEnum && elementClass == null) {
            value = constant(valueClass, (String) value);
        } else if (isEnum) {
            List<Object> constants = new ArrayList<>();
            for (Object name : (List<?>) value) {
                constants.add(constant(valueClass, (String) name));
            }
            value = constants;
        }
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            context.reportBadDefinition(type, "Cannot set " + field + ": " + e);
        }
    }

    /** The enum's constant of that name, else its UNKNOWN (null when it has none). */
    private static Object constant(Class<?> enumClass, String name) {
        for (Object constant : enumClass.getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(name)) {
                return constant;
            }
        }
        // For an enum {RED, UNKNOWN}, "BLUE" finds no match, the method recurses with "UNKNOWN"
        // and returns UNKNOWN. For an enum {RED}, the second call also finds nothing, and the
        // guard returns null instead of recursing again.
        return "UNKNOWN".equals(name) ? null : constant(enumClass, "UNKNOWN");
    }
}
