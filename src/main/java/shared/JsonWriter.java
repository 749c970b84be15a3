/*
 * Overrides three token writes of its superclass to catch IOException and rethrow it as an
 * UncheckedIOException, keeping the original as the cause. Generated callers therefore need not
 * declare it. Every other write keeps the superclass behaviour.
 */
package shared;

import X.F49;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The JSON generator the app's generated serializers write through: Jackson's writes, unchecked.
 */
public final class JsonWriter extends F49 {

    /**
     * The Jackson generator goes to the superclass constructor, and the overrides then write
     * through it.
     */
    public JsonWriter(JsonGenerator generator) {
        super(generator);
    }

    @Override
    public void writeNull() {
        try {
            super.writeNull();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void writeStartObject() {
        try {
            super.writeStartObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void writeEndObject() {
        try {
            super.writeEndObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
