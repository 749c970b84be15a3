package app.selfupdate;

/**
 * The app environment the AR engine's services run in, handed to the engine as it is.
 */
public final class EnvironmentConfig {
}
