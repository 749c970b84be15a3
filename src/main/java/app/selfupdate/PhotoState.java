/*
 * Holds the camera of a 360 photo view in one ViewAngles object and keeps it within limits. Each
 * setter that changes pitch, yaw, field of view or aspect clamps the value and then tells every
 * frame listener, passing that same live object. The setters for sensitivity, drag mode and touch
 * change only later behaviour and notify no one. Drags become pitch and yaw through setPitchYaw,
 * so the same clamping applies to them.
 */
package app.selfupdate;

import java.util.List;

/**
 * The camera of a 360 photo view: where it looks (its pose, or view angles) within the limits of
 * the photo (a field of view from 30 degrees up to the smaller of its maximum and its limit,
 * pitch between the poles), how far a drag turns it (sensitivity 20: one view height turns one
 * field of view), which drags it follows (drag mode bits: 1 yaw, 2 pitch, 4 zoom), whether
 * touches move it, and the view's aspect ratio (its scale). Each change is told to the view's
 * frame listeners.
 */
public final class PhotoState {
    private static final float MIN_FOV = 30.0f;
    private final ViewAngles angles = new ViewAngles();
    private final List frameListeners;
    private float maxFov = 110.0f;
    private float fovLimit = Float.MAX_VALUE;
    private float sensitivity = 20.0f;
    private int dragMode = 7;
    private boolean touchEnabled = true;
    private float scale = 1.0f;

    public PhotoState(List frameListeners) {
        this.frameListeners = frameListeners;
        // Set directly, without clamping or notification; 70 already lies between 30 and the
        // default maximum of 110.
        this.angles.fov = 70.0f;
    }

    /**
     * Returns the live angles, not a copy, so writes through it skip clamping and listeners;
     * getState gives a snapshot.
     */
    public Pose getPose() {
        return angles;
    }

    public ViewAngles getViewAngles() {
        return angles;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setMaxFov(float maxFov) {
        // Re-applying the current field of view clamps it to the new maximum and notifies
        // listeners; e.g. lowering the maximum to 60 with a fov of 70 leaves 60.
        this.maxFov = maxFov;
        setFov(angles.fov);
    }

    public void setFovLimit(float limit) {
        this.fovLimit = limit;
        setFov(angles.fov);
    }

    public void setDragMode(int dragMode) {
        this.dragMode = dragMode;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** The same as setTouchEnabled. */
    public void setEnabled(boolean enabled) {
        setTouchEnabled(enabled);
    }

    /** A copy of where the camera looks, to keep. */
    public Pose getState() {
        Pose state = new Pose();
        state.copyFrom(angles);
        return state;
    }

    /** Whether zooming is among the drags followed. */
    public boolean isDynamicScale() {
        // The default drag mode 7 has all three bits set, so this is true until the mode is
        // changed.
        return (dragMode & 4) != 0;
    }

    public float getScale() {
        return scale;
    }

    /** The view's width over its height. */
    public void setAspect(float aspect) {
        this.scale = aspect;
        notifyFrame();
    }

    /** The field of view after zooming in by the factor, within the limits. */
    public float scaleFor(float zoom) {
        // Example: fov 70 with zoom 2 gives 35; zoom 3 gives 23.3, which is raised to 30; a zoom
        // of 0 divides to infinity and so yields the upper limit.
        return clampFov(angles.fov / zoom);
    }

    public void setPitchYaw(float pitch, float yaw) {
        // Pitch is held at the poles, e.g. 120 becomes 90; yaw is normalized by
        // SphericalMath.normalizeAngle.
        angles.pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
        angles.yaw = SphericalMath.normalizeAngle(yaw, false);
        notifyFrame();
    }

    public void setFov(float fov) {
        angles.fov = clampFov(fov);
        notifyFrame();
    }

    /** Turns the view by a drag of dx, dy pixels in a view of the given height, if touches move it. */
    public void drag(float dx, float dy, int viewHeight) {
        // The height check also guards the division below against a zero height.
        if (!touchEnabled || viewHeight <= 0) {
            return;
        }
        // Example: fov 70, sensitivity 20 and height 1000 give 0.07 degrees per pixel, so dx 100
        // turns yaw by -7 and dy 100 raises pitch by 7; sensitivity 40 doubles both.
        float degreesPerPixel = angles.fov * (sensitivity / 20.0f) / viewHeight;
        float yaw = (dragMode & 1) != 0 ? angles.yaw - dx * degreesPerPixel : angles.yaw;
        float pitch = (dragMode & 2) != 0 ? angles.pitch + dy * degreesPerPixel : angles.pitch;
        setPitchYaw(pitch, yaw);
    }

    /** Brings the view back within the limits after the view changed, such as on rotation. */
    public void resetInteractions() {
        // Notifies listeners twice, once for each setter.
        setPitchYaw(angles.pitch, angles.yaw);
        setFov(angles.fov);
    }

    private float clampFov(float fov) {
        // The lower bound wins: if maxFov or the limit is below 30, the result is still 30; the
        // defaults give a range of 30 to 110.
        return Math.max(MIN_FOV, Math.min(Math.min(maxFov, fovLimit), fov));
    }

    private void notifyFrame() {
        // Iterates over a copy of the list, so a listener that registers or unregisters during the
        // callback does not disturb the loop.
        for (Object listener : frameListeners.toArray()) {
            ((FrameUpdateListener) listener).onFrameUpdate(angles);
        }
    }
}
