/*
 * Holds one Jackson ObjectMapper with the generated serializers added. Every method that writes
 * text (serialize, A0V, toJson) goes through writeValueAsString, which turns Jackson's processing
 * errors into JsonMappingException. A0G parses text into a tree wrapped in X.EOD, and A0P maps
 * such a tree to a class. fromJson and readValue read straight to a type and let Jackson's own
 * IOExceptions through, while newEvent and createObjectNode hand out empty objects to fill.
 */
package app.selfupdate;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import shared.SerializerRegistry;

/**
 * The app's JSON mapper: writes objects as JSON text and reads them back, through Jackson; a class
 * with a generated serializer is written by it.
 */
public class JsonDeserializer implements F4P {

    private final ObjectMapper mapper = new ObjectMapper();

    public JsonDeserializer() {
        // Classes with a generated serializer are written by it.
        mapper.setSerializerFactory(mapper.getSerializerFactory().withAdditionalSerializers(SerializerRegistry.SERIALIZERS));
    }

    public String serialize(Object value) throws JsonMappingException {
        return writeValueAsString(value);
    }

    @Override
    public String A0V(Object value) throws Dyd {
        return serialize(value);
    }

    @Override
    public X.EOD A0G(String json) throws IOException {
        // Null text is refused with an IOException of this method's own rather than passed to
        // Jackson.
        if (json == null) {
            throw new IOException("No JSON to read");
        }
        return new X.EOD(mapper.readTree(json));
    }

    @Override
    public Object A0P(X.EOD tree, Class<?> type) throws X.Dyd {
        try {
            // Maps the Jackson node held in tree.node; a processing error is rethrown with
            // Jackson's original message, without the location details.
            return mapper.treeToValue(tree.node, type);
        } catch (JsonProcessingException e) {
            throw new JsonMappingException(e.getOriginalMessage(), e);
        }
    }

    /** A new JSON object to fill and publish as an event. */
    public JsonObjectBuilder newEvent() {
        return new JsonObjectBuilder(mapper.createObjectNode());
    }

    /** A new, empty JSON object. */
    public JsonObjectNode createObjectNode() {
        return new JsonObjectNode(mapper.getNodeFactory());
    }

    public String writeValueAsString(Object value) throws JsonMappingException {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new JsonMappingException(e.getOriginalMessage(), e);
        }
    }

    public String toJson(Object value) throws JsonMappingException {
        return writeValueAsString(value);
    }

    public <T> T fromJson(String json, Class<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public <T> T readValue(String json, TypeReference<T> type) throws IOException {
        return mapper.readValue(json, type);
    }
}
