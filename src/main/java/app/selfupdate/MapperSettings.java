package app.selfupdate;

/**
 * The settings of an object mapper that the type resolution runs under.
 */
public interface MapperSettings {
}
