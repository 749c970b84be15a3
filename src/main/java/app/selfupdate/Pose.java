/*
 * Mutable view state. copyFrom overwrites all three fields, so a saved pose can be reused without
 * allocating a new one.
 */
package app.selfupdate;

/**
 * Where a 360 view looks: yaw and pitch of its centre and its vertical field of view, in degrees.
 */
public class Pose {
    public float yaw;
    public float pitch;
    public float fov;

    public void copyFrom(Pose other) {
        this.yaw = other.yaw;
        this.pitch = other.pitch;
        this.fov = other.fov;
    }
}
