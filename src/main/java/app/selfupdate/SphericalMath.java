/*
 * Stateless helpers for 360 views. They wrap angles, rotate a 3-vector in place about an axis, and
 * convert between screen offsets and view angles. applyRotation and projectToOffset undo each
 * other within the pitch clamp.
 */
package app.selfupdate;

/**
 * Angles and rectilinear projection of a 360 view. A view looks at (yaw, pitch) with vertical
 * field of view fov; its horizontal field spans aspect times as far. Screen offsets run from -1 to
 * 1 across the view, left to right and top to bottom.
 */
public final class SphericalMath {
    private SphericalMath() {
    }

    /** The angle in (-180, 180], or in [0, 360) when positive is set. */
    public static float normalizeAngle(float angle, boolean positive) {
        // Java's % keeps the dividend's sign: -190 stays -190 here and becomes 170 below, while
        // 370 becomes 10.
        float wrapped = angle % 360.0f;
        if (positive) {
            return wrapped < 0 ? wrapped + 360.0f : wrapped;
        }
        if (wrapped > 180.0f) {
            return wrapped - 360.0f;
        }
        // Exactly -180 becomes 180, so the range excludes -180.
        return wrapped <= -180.0f ? wrapped + 360.0f : wrapped;
    }

    /** Rotates the vector (x, y, z) about the x axis by degrees. */
    public static void rotateX(double[] v, double degrees) {
        double r = Math.toRadians(degrees);
        double y = v[1] * Math.cos(r) - v[2] * Math.sin(r);
        double z = v[1] * Math.sin(r) + v[2] * Math.cos(r);
        v[1] = y;
        v[2] = z;
    }

    /** Rotates the vector (x, y, z) about the y axis by degrees. */
    public static void rotateY(double[] v, double degrees) {
        double r = Math.toRadians(degrees);
        double x = v[0] * Math.cos(r) + v[2] * Math.sin(r);
        double z = -v[0] * Math.sin(r) + v[2] * Math.cos(r);
        v[0] = x;
        v[2] = z;
    }

    /**
     * The view turned so that what lay at the screen offset comes to its centre: out gets the
     * yaw and pitch seen there (pitch kept within the poles) and the view's fov.
     */
    public static void applyRotation(ViewAngles view, float aspect, OffsetVector offset, ViewAngles out) {
        // halfV is the tangent of half the vertical field, so an offset of 1 reaches the edge of
        // the view.
        double halfV = Math.tan(Math.toRadians(view.fov / 2.0f));
        // With fov 90 and aspect 1, halfV is 1, and an offsetX of 1 adds atan(1) = 45 degrees of
        // yaw.
        float yaw = view.yaw + (float) Math.toDegrees(Math.atan(offset.offsetX * halfV * aspect));
        // Subtracted because offsets grow downward: a positive offsetY lowers the pitch.
        float pitch = view.pitch - (float) Math.toDegrees(Math.atan(offset.offsetY * halfV));
        out.yaw = normalizeAngle(yaw, false);
        out.pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
        out.fov = view.fov;
    }

    /**
     * The screen offset at which the direction (yaw, pitch) appears in the view looking at
     * (viewYaw, viewPitch) with vertical fov and the given aspect.
     */
    public static void projectToOffset(float yaw, float pitch, float viewYaw, float viewPitch, float fov, float aspect, OffsetVector out) {
        double halfV = Math.tan(Math.toRadians(fov / 2.0f));
        // The yaw difference is wrapped first, so a direction at 350 seen from 10 counts as -20,
        // giving tan(-20)/(halfV*aspect).
        out.offsetX = (float) (Math.tan(Math.toRadians(normalizeAngle(yaw - viewYaw, false))) / (halfV * aspect));
        out.offsetY = (float) (-Math.tan(Math.toRadians(pitch - viewPitch)) / halfV);
    }
}
