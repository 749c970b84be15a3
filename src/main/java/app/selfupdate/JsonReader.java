/*
 * Wraps a Gson JsonReader. Every call first goes through reader(), which pushes the current
 * lenient flag onto the delegate, and an IOException is rethrown as the exception Streams.failure
 * builds from it.
 */
package app.selfupdate;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a JSON stream token by token over Gson's reader. peek() names the next token by the
 * app's constants ({@link AbrState#NULL}, {@link AbrState#END_DOCUMENT}); a read error is a
 * JsonIOException, or a JsonSyntaxException when the text is not JSON. Lenient reading takes
 * effect from the next read.
 */
public final class JsonReader {
    public final com.google.gson.stream.JsonReader delegate;
    /**
     * Starts from the delegate's strictness; a change takes effect at the next peek or read.
     */
    public boolean lenient;

    public JsonReader(Reader reader) {
        this(new com.google.gson.stream.JsonReader(reader));
    }

    public JsonReader(com.google.gson.stream.JsonReader delegate) {
        this.delegate = delegate;
        this.lenient = delegate.getStrictness() == Strictness.LENIENT;
    }

    /** The Gson reader, set to this reader's leniency. */
    com.google.gson.stream.JsonReader reader() {
        // Not lenient means LEGACY_STRICT. The flag is pushed on every call, so the delegate
        // always matches it while reading.
        delegate.setStrictness(lenient ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
        return delegate;
    }

    public Integer peek() {
        JsonToken token;
        try {
            token = reader().peek();
        } catch (IOException e) {
            throw Streams.failure(e);
        }
        // Only null and end of document map to AbrState constants; every other token is returned
        // as its ordinal in Gson's JsonToken, so callers compare against those ordinals.
        if (token == JsonToken.NULL) {
            return AbrState.NULL;
        }
        if (token == JsonToken.END_DOCUMENT) {
            return AbrState.END_DOCUMENT;
        }
        return token.ordinal();
    }

    public void nextNull() {
        try {
            reader().nextNull();
        } catch (IOException e) {
            throw Streams.failure(e);
        }
    }

    public String nextString() {
        try {
            return reader().nextString();
        } catch (IOException e) {
            throw Streams.failure(e);
        }
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
