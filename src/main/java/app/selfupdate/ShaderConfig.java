package app.selfupdate;

/** The shader settings of an AR effect session, as the effect engine takes them. */
public final class ShaderConfig {
}
