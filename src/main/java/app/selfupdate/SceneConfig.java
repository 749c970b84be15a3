package app.selfupdate;

/** The scene settings of an AR effect session, as the effect engine takes them. */
public final class SceneConfig {
}
