package app.selfupdate;

/** The gesture settings of an AR effect session, as the effect engine takes them. */
public final class GestureConfig {
}
