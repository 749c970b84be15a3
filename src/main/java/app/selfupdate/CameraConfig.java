package app.selfupdate;

/** The camera settings of an AR effect session, as the effect engine takes them. */
public final class CameraConfig {
}
