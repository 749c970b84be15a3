package app.selfupdate;

/**
 * A touch input handed down to the child views by the dispatchers.
 */
public interface MotionInput {
}
