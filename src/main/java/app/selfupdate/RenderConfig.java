package app.selfupdate;

/** The rendering settings of an AR effect session, as the effect engine takes them. */
public final class RenderConfig {
}
