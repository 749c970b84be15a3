package app.selfupdate;

/** The logging settings of an AR effect session, as the effect engine takes them. */
public final class LoggingConfig {
}
