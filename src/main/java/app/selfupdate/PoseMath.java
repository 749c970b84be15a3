/*
 * Pure angle math on poses: yaw and pitch are in degrees, and fov is not used.
 */
package app.selfupdate;

/**
 * Distances between poses.
 */
public final class PoseMath {
    private PoseMath() {
    }

    /** The angle in degrees between the centres of the two views, on the sphere. */
    public static float distance(Pose a, Pose b) {
        double pitchA = Math.toRadians(a.pitch);
        double pitchB = Math.toRadians(b.pitch);
        double yaw = Math.toRadians(b.yaw - a.yaw);
        // Spherical law of cosines, with pitch taken as latitude and the yaw difference as
        // longitude.
        double cos = Math.sin(pitchA) * Math.sin(pitchB) + Math.cos(pitchA) * Math.cos(pitchB) * Math.cos(yaw);
        // The clamp stops rounding from pushing cos past ±1, where acos would return NaN. Two
        // identical poses give 0.
        return (float) Math.toDegrees(Math.acos(Math.max(-1.0d, Math.min(1.0d, cos))));
    }
}
