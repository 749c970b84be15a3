package app.selfupdate;

/** The debugging settings of an AR effect session, as the effect engine takes them. */
public final class DebugConfig {
}
