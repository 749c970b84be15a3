package app.selfupdate;

/** The lighting estimation settings of an AR effect session, as the effect engine takes them. */
public final class LightingConfig {
}
