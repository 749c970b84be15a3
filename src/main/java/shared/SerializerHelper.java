/*
 * Wraps the checked IOException of a JsonWriter field write in an UncheckedIOException, so
 * generated serializer code can call it without declaring IOException.
 */
package shared;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Field writes of the generated serializers.
 */
public final class SerializerHelper {
    private SerializerHelper() {
    }

    public static void writeStringField(JsonWriter writer, String name, String value) {
        try {
            writer.writeStringField(name, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
