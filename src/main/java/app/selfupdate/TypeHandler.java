package app.selfupdate;

/**
 * The handler that a provider factory builds for a type.
 */
public interface TypeHandler {
}
