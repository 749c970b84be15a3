package app.selfupdate;

/** The output settings of an AR effect session, as the effect engine takes them. */
public final class OutputConfig {
}
