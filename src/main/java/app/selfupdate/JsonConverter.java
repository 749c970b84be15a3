/*
 * Reads JSON text into a given class through one Jackson ObjectMapper, and turns any IOException
 * from it, whether from syntax or from mapping, into a checked JsonConversionException with that
 * cause.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** Reads a JSON text into a value of the given type (a map for an object). */
public final class JsonConverter {
    private final ObjectMapper mapper = new ObjectMapper();

    public Object parse(String json, Class type) throws JsonConversionException {
        try {
            return this.mapper.readValue(json, type);
        } catch (IOException e) {
            throw new JsonConversionException(e);
        }
    }
}
