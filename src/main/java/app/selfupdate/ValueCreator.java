package app.selfupdate;

/**
 * Builds the values of a type for its deserializer.
 */
public interface ValueCreator {
}
