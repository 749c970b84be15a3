package app.selfupdate;

/** The overlay settings of an AR effect session, as the effect engine takes them. */
public final class OverlayConfig {
}
