package app.selfupdate;

/** The plane (world) tracking settings of an AR effect session, as the effect engine takes them. */
public final class PlaneConfig {
}
