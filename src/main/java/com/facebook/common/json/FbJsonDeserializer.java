/*
 * Subclasses call init with their model class and override getJsonField. deserialize then builds a
 * blank model by reflection, walks the object's properties and hands each value to its
 * FbJsonField. The base getJsonField knows no property, so a bare subclass skips every property
 * and returns an untouched model.
 */
package com.facebook.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * Reads a JSON object into a new instance of its model class, which starts with the values its
 * no-argument constructor gives: each property goes into the field that {@link #getJsonField}
 * names for it, and properties the model keeps no field for are skipped.
 */
public abstract class FbJsonDeserializer extends JsonDeserializer<Object> {
    /**
     * Set by init; newModel and error reports need it, so init must run before the first
     * deserialize.
     */
    private Class<?> modelClass;

    /** Names the model class the deserializer makes. */
    protected final void init(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    /** The field a property is read into; null for a property the model does not keep. */
    public FbJsonField getJsonField(String name) {
        return null;
    }

    @Override
    public Object deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // A top-level call may find the parser not yet started, with no current token, so it is
        // first moved to the first token.
        JsonToken token = parser.currentToken() == null ? parser.nextToken() : parser.currentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT) {
            // Anything but an object or null, such as a bare number, goes to the context's
            // unexpected-token handling.
            return context.handleUnexpectedToken(modelClass, parser);
        }
        Object model = newModel(context);
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String name = parser.currentName();
            parser.nextToken();
            FbJsonField field = getJsonField(name);
            if (field == null) {
                // skipChildren passes over a whole nested object or array: for {"x":{"y":1}} it
                // lands on x's closing brace. For a scalar it does nothing, because nextToken
                // already sits on that scalar.
                parser.skipChildren();
            } else {
                field.read(model, parser, context);
            }
        }
        return model;
    }

    private Object newModel(DeserializationContext context) throws IOException {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return context.reportBadDefinition(context.constructType(modelClass), "Cannot create " + modelClass.getName() + ": " + e);
        }
    }
}
