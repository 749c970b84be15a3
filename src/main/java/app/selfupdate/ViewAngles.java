package app.selfupdate;

/**
 * The view angles a 360 view's camera has at a frame: its pose.
 */
public final class ViewAngles extends Pose {
}
