/*
 * Turns a JSON reader's next value into a Gson element tree, and maps read failures to Gson's
 * unchecked exceptions.
 */
package app.selfupdate;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads one JSON value into a tree. An empty document reads as JSON null; text that is not JSON
 * throws MalformedJsonException.
 */
public final class Streams {
    private Streams() {
    }

    public static JsonElement parse(JsonReader reader) throws IOException {
        com.google.gson.stream.JsonReader in = reader.reader();
        try {
            // A peek on an empty document throws EOFException, and that is turned into JsonNull.
            // Any other IOException from the peek passes through unchanged.
            in.peek();
        } catch (EOFException e) {
            return JsonNull.INSTANCE;
        }
        // Reads exactly one value, which may be nested. Any input after it is left unread.
        return TypeAdapters.JSON_ELEMENT.read(in);
    }

    /** The unchecked error for a failed read: a syntax error for malformed text. */
    static RuntimeException failure(IOException e) {
        // Malformed text becomes a syntax error. Every other I/O failure, such as a closed stream,
        // becomes a JsonIOException.
        if (e instanceof MalformedJsonException) {
            return new JsonSyntaxException(e);
        }
        return new JsonIOException(e);
    }
}
