package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * A model field bound to a JSON property: reading the property sets the field, a list field's
 * elements being read as its element class. A null value leaves a primitive field as it was.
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
        JavaType type = elementClass == null
                ? context.constructType(field.getGenericType())
                : context.getTypeFactory().constructCollectionType(List.class, elementClass);
        Object value = context.readValue(parser, type);
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            context.reportBadDefinition(type, "Cannot set " + field + ": " + e);
        }
    }
}
