package app.selfupdate;

/** The pose tracking settings of an AR effect session, as the effect engine takes them. */
public final class PoseConfig {
}
