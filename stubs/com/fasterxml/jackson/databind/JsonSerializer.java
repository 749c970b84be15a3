// Stands in for Jackson's com.fasterxml.jackson.databind.JsonSerializer as the app's build of
// Jackson has it: the app's serializers write a value through A0B (over the app's generator
// spellings, X.F49 and shared.JsonWriter) rather than serialize. It replaces the Jackson class on
// the class path, so it keeps every member Jackson itself calls, with Jackson's contract; serialize
// hands the value to A0B.
package com.fasterxml.jackson.databind;

import X.F49;
import X.F7x;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitable;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.PropertyWriter;
import com.fasterxml.jackson.databind.util.NameTransformer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import shared.JsonWriter;
import shared.SerializerContext;

public abstract class JsonSerializer<T> implements JsonFormatVisitable {

    /** Marks "no serializer given" in annotations. */
    public abstract static class None extends JsonSerializer<Object> {
    }

    /**
     * Writes the value. A serializer of Jackson's own overrides this; one of the app's writes
     * through A0B.
     */
    public void serialize(T value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // Jackson declares serialize abstract; here it routes the value to A0B and unwraps an
        // UncheckedIOException into its IOException cause, so callers still get Jackson's checked
        // error.
        try {
            A0B(value, new F49(gen), new F7x(serializers));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    /** Writes the value through the app's generator; by default through its other spelling. */
    public void A0B(Object value, F49 gen, F7x provider) {
        A0B(value, new JsonWriter(gen.delegate()), new SerializerContext(provider.provider));
    }

    public void A0B(Object value, JsonWriter gen, SerializerContext provider) {
        throw new UnsupportedOperationException(getClass().getName() + " writes no value");
    }

    public void serializeWithType(T value, JsonGenerator gen, SerializerProvider serializers, TypeSerializer typeSer)
            throws IOException {
        Class<?> type = handledType();
        if (type == null) {
            type = value.getClass();
        }
        serializers.reportBadDefinition(type, "Type id handling not implemented for type " + type.getName()
                + " (by serializer of type " + getClass().getName() + ")");
    }

    public JsonSerializer<T> unwrappingSerializer(NameTransformer unwrapper) {
        return this;
    }

    public JsonSerializer<T> replaceDelegatee(JsonSerializer<?> delegatee) {
        throw new UnsupportedOperationException();
    }

    public JsonSerializer<?> withFilterId(Object filterId) {
        return this;
    }

    public JsonSerializer<?> withIgnoredProperties(Set<String> ignoredProperties) {
        return this;
    }

    public Class<T> handledType() {
        return null;
    }

    public boolean isEmpty(T value) {
        return isEmpty(null, value);
    }

    public boolean isEmpty(SerializerProvider provider, T value) {
        return value == null;
    }

    public boolean usesObjectId() {
        return false;
    }

    public boolean isUnwrappingSerializer() {
        return false;
    }

    public JsonSerializer<?> getDelegatee() {
        return null;
    }

    public Iterator<PropertyWriter> properties() {
        return Collections.emptyIterator();
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType type) throws JsonMappingException {
        visitor.expectAnyFormat(type);
    }
}
