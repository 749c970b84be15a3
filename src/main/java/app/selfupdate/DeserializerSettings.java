package app.selfupdate;

/**
 * The settings that a deserializer is built under.
 */
public interface DeserializerSettings {
}
