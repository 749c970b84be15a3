package app.selfupdate;

/** The effect playback settings of an AR effect session, as the effect engine takes them. */
public final class EffectPlaybackConfig {
}
