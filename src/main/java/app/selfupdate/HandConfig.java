package app.selfupdate;

/** The hand tracking settings of an AR effect session, as the effect engine takes them. */
public final class HandConfig {
}
