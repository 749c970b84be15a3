package app.selfupdate;

/** The texture settings of an AR effect session, as the effect engine takes them. */
public final class TextureConfig {
}
