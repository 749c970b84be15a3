package app.selfupdate;

/** The face effects settings of an AR effect session, as the effect engine takes them. */
public final class FaceConfig {
}
