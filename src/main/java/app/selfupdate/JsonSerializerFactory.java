/*
 * Shares one instance that makes JsonObject2 values and writes their nodes to a Writer through a
 * single Jackson mapper.
 */
package app.selfupdate;

import com.fasterxml.jackson.core.JsonGenerator.Feature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Writer;

/**
 * Makes JSON objects and writes them out as text.
 */
public final class JsonSerializerFactory {
    private static final JsonSerializerFactory INSTANCE = new JsonSerializerFactory();
    /**
     * With AUTO_CLOSE_TARGET off, writing leaves the Writer open, so the caller closes it and can
     * write more to it first.
     */
    private final ObjectMapper mapper = new ObjectMapper().configure(Feature.AUTO_CLOSE_TARGET, false);

    public static JsonSerializerFactory getInstance() {
        return INSTANCE;
    }

    public JsonObject2 createObject() {
        return new JsonObject2();
    }

    public void serialize(Writer writer, JsonObject2 object) throws IOException {
        mapper.writeValue(writer, object.node);
    }
}
