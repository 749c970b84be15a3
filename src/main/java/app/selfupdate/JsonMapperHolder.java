/*
 * Holds the app's single JSON mapper, built on JsonDeserializer's configured ObjectMapper and
 * offered under several interfaces. get, getInstance and getMapper all return the one instance
 * made when the class loads.
 */
package app.selfupdate;

/**
 * The application's shared JSON mapper.
 */
public class JsonMapperHolder extends JsonDeserializer implements common.JsonMapper, PersistedJsonReader, SharedJsonMapper,
        JsonParserSource, JsonMapper {

    private static final JsonMapperHolder INSTANCE = new JsonMapperHolder();

    public static JsonMapperHolder get() {
        return INSTANCE;
    }

    public static JsonMapperHolder getInstance() {
        return INSTANCE;
    }

    public static JsonMapperHolder getMapper() {
        return INSTANCE;
    }

    @Override
    public <T> T deserialize(String json, Class<T> type) throws java.io.IOException {
        // Null text gives null rather than an exception; other text goes through fromJson, so
        // Jackson's IOException reaches the caller.
        return json == null ? null : fromJson(json, type);
    }

    /** The value as JSON text. */
    public String convert(Object value) throws JsonMappingException {
        return serialize(value);
    }

    @Override
    public common.JsonFactory createJsonFactory() {
        return new common.JsonFactory();
    }

    /** A factory whose parsers read values and trees. */
    @Override
    public com.fasterxml.jackson.core.JsonFactory getJsonFactory() {
        // A fresh ObjectMapper is made on each call and serves as the codec for the factory's
        // parsers; it is not the mapper holding the generated serializers.
        return new com.fasterxml.jackson.databind.ObjectMapper().getFactory();
    }

    @Override
    public JsonDict newObject() {
        // Both builders use BuilderSpec.DEFAULT, so each call returns a new, separate container.
        return new JsonDict(BuilderSpec.DEFAULT);
    }

    @Override
    public ListBuilder newArray() {
        return new ListBuilder(BuilderSpec.DEFAULT);
    }
}
