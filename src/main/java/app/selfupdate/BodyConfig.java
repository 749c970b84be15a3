package app.selfupdate;

/** The body tracking settings of an AR effect session, as the effect engine takes them. */
public final class BodyConfig {
}
