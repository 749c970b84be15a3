package app.selfupdate;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import shared.SerializerRegistry;

/**
 * A JSON mapper whose writing settings can be swapped: it writes with the filters of its current
 * {@link #_serializationConfig}.
 */
public class JsonObjectMapper extends JsonMapperHolder {
    private final ObjectMapper jackson = new ObjectMapper();
    public SerializationConfig _serializationConfig = new SerializationConfig(null, null);

    public JsonObjectMapper() {
        // Classes with a generated serializer are written by it, as by the app's shared mapper.
        jackson.setSerializerFactory(jackson.getSerializerFactory().withAdditionalSerializers(SerializerRegistry.SERIALIZERS));
    }

    @Override
    public String serialize(Object value) throws JsonMappingException {
        SimpleFilterProvider filters = _serializationConfig._filterProvider;
        ObjectWriter writer = filters == null ? jackson.writer() : jackson.writer(filters.toJackson());
        try {
            return writer.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new JsonMappingException(e.getOriginalMessage(), e);
        }
    }

    public Object deserialize(String json, Class type) throws IOException {
        if (json == null) {
            return null;
        }
        return jackson.readValue(json, type);
    }
}
