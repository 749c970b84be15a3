package app.selfupdate;

/** The face tracking settings of an AR effect session, as the effect engine takes them. */
public final class FaceTrackingConfig {
}
