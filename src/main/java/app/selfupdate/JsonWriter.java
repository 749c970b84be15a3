/*
 * Wraps a Gson JsonWriter so that value and nullValue throw the unchecked JsonIOException, with
 * the IOException as its cause, instead of a checked exception.
 */
package app.selfupdate;

import com.google.gson.JsonIOException;

import java.io.IOException;

/**
 * Writes JSON values over Gson's writer; a write error is a JsonIOException.
 */
public final class JsonWriter {
    public final com.google.gson.stream.JsonWriter delegate;

    public JsonWriter(com.google.gson.stream.JsonWriter delegate) {
        this.delegate = delegate;
    }

    /** Writes the string, or JSON null for null. */
    public void value(String value) {
        try {
            delegate.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void nullValue() {
        try {
            delegate.nullValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
