package app.selfupdate;

import android.graphics.PointF;

import com.facebook.spherical.photo.model.SphericalPhotoParams;
import com.google.common.base.Preconditions;

/**
 * Turns touches and flings on a spherical photo into target view angles and hands them to a
 * ViewportAnimator. Normalised image coordinates are mapped to yaw and pitch through the photo's
 * crop, full size and pose, with a separate pitch rule for cylindrical projections; screen offsets
 * are rotated from the photo state's current angles. photoParams, photoState and animator must be
 * set, as PhotoViewportController.setPhotoState does, before flings or conversions run. Scratch
 * arrays and angle objects are reused between calls, so calls must not overlap.
 */
public final class SphericalTouchController extends TouchControllerBase {
    public ViewportAnimator animator;
    public final ViewAngles currentAngles = new ViewAngles();
    /**
     * Two-element scratch arrays that flingTo reuses for convertCoords.
     */
    public final float[] inputCoords = new float[2];
    public final OffsetVector panOffset = new OffsetVector();
    public final float[] outputCoords = new float[2];
    public PhotoState photoState;
    public SphericalPhotoParams photoParams;
    private final PointF tempPoint = new PointF();
    private final ViewAngles tempAngles = new ViewAngles();
    public final ViewAngles targetAngles = new ViewAngles();

    /**
     * Rotates currentAngles vertically by a pixel distance. offsetY becomes offset units, two per
     * viewport height, scaled by the new fov from photoState.scaleFor over targetAngles.fov: 100
     * pixels in a 1000-pixel viewport at equal fovs gives 0.2. Dynamic-scale states also multiply
     * by getScale().
     */
    private void applyDrag(float targetFov, float offsetY) {
        float newFov = this.photoState.scaleFor(targetFov);
        this.panOffset.offsetX = 0.0f;
        this.panOffset.offsetY = ((offsetY / this.viewportRect.height()) * 2.0f) * (newFov / this.targetAngles.fov);
        if (this.photoState.isDynamicScale()) {
            OffsetVector offsetVector = this.panOffset;
            offsetVector.offsetY = this.photoState.getScale() * offsetVector.offsetY;
        }
        ViewAngles viewAngles = this.currentAngles;
        viewAngles.fov = newFov;
        // The snapshot lets the rotation read the old angles while writing the new ones into
        // currentAngles.
        this.tempAngles.copyFrom(viewAngles);
        SphericalMath.applyRotation(this.tempAngles, this.photoState.getScale(), this.panOffset, viewAngles);
        // A yaw jump of more than 90 degrees pins pitch at -90 and restores the previous yaw.
        if (Math.abs(SphericalMath.normalizeAngle(viewAngles.yaw - this.tempAngles.yaw, false)) > 90.0f) {
            viewAngles.pitch = -90.0f;
            viewAngles.yaw = this.tempAngles.yaw;
        }
    }

    @Override
    public final void onFling(float velX, PointF offset, PointF velocity, int pointerId, long flingDurationMs, Runnable afterDecelerate) {
        // The base class gets 1.0f in place of velX.
        super.onFling(1.0f, offset, velocity, pointerId, flingDurationMs, afterDecelerate);
        // Maps the [0,1] touch point to [-1,1] offsets, so x 0.75 becomes 0.5, then rotates the
        // photo state's current angles by it.
        this.panOffset.offsetX = (offset.x * 2.0f) - 1.0f;
        this.panOffset.offsetY = (offset.y * 2.0f) - 1.0f;
        SphericalMath.applyRotation(this.photoState.getViewAngles(), this.photoState.getScale(), this.panOffset, this.currentAngles);
        // velocity.y is used as the vertical pixel distance; both animations share the fling
        // duration, truncated to int.
        applyDrag(1.0f, velocity.y);
        this.animator.animatePan(this.currentAngles.pitch, this.currentAngles.yaw, (int) flingDurationMs);
        this.animator.animateFov(this.currentAngles.fov, (int) flingDurationMs);
    }

    public final void flingTo(float normX, float normY, float velocityY, int pointerId, long flingDurationMs, Runnable afterDecelerate) {
        // tempPoint is private and never written, so the base class gets (0,0) for offset and
        // velocity.
        super.onFling(1.0f, this.tempPoint, this.tempPoint, pointerId, flingDurationMs, afterDecelerate);
        this.inputCoords[0] = normX;
        this.inputCoords[1] = normY;
        // normX and normY locate a point in the cropped image; output[0] is yaw and output[1]
        // pitch, in degrees.
        convertCoords(this.photoParams, this.inputCoords, this.outputCoords);
        this.currentAngles.yaw = this.outputCoords[0];
        this.currentAngles.pitch = this.outputCoords[1];
        applyDrag(1.0f, velocityY);
        this.animator.animatePan(this.currentAngles.pitch, this.currentAngles.yaw, (int) flingDurationMs);
        this.animator.animateFov(this.currentAngles.fov, (int) flingDurationMs);
    }

    private static void convertCoords(SphericalPhotoParams params, float[] input, float[] output) {
        boolean validLengths = true;
        if (input.length != 2 || output.length != 2) {
            validLengths = false;
        }
        // Preconditions.checkArgument throws IllegalArgumentException unless both arrays have
        // length 2.
        Preconditions.checkArgument(validLengths, "Input arrays need to be of length 2.");
        if (ProjectionType.CYLINDRICAL == params.projectionType) {
            convertToSphere(params, input, output);
            // Cylindrical images take their pitch from the vertical pixel position instead
            float hfov = FovCalculator.horizontalFov(params);
            int height = params.croppedHeight;
            float halfHeight = height >> 1;
            // Focal length is halfHeight / tan(hfov/2): height 1000 and hfov 90 give 500, and y
            // 0.25 gives atan2(250, 500), about 26.6 degrees; the middle row gives 0. The shift
            // halves odd heights downward.
            output[1] = (float) Math.toDegrees(Math.atan2(halfHeight - (input[1] * height), Math.abs(halfHeight / ((float) Math.tan(Math.toRadians(hfov / 2.0f))))));
            return;
        }
        convertToSphere(params, input, output);
    }

    /**
     * Places the point in full-image pixels, normalises it to [0,1] and builds a unit vector with
     * polar angle pi*normY from +y and azimuth -2*pi*normX - pi/2, then rotates it by the photo's
     * pose.
     */
    private static void convertToSphere(SphericalPhotoParams params, float[] input, float[] output) {
        double phi;
        float posX = (input[0] * params.croppedWidth) + params.croppedLeft;
        float posY = (input[1] * params.croppedHeight) + params.croppedTop;
        float normX = posX / params.fullWidth;
        float normY = posY / params.fullHeight;
        double[] res = {Math.sin((normY * 3.141592653589793d)) * Math.cos(((-6.283185307179586d) * normX) - 1.5707963267948966d), Math.cos(3.141592653589793d * normY), (-Math.sin((normY * 3.141592653589793d))) * Math.sin(((-6.283185307179586d) * normX) - 1.5707963267948966d)};
        SphericalMath.rotateX(res, -params.posePitch);
        SphericalMath.rotateY(res, params.poseHeading);
        // Longitude is shifted a quarter turn, minus a full turn when x is negative, then taken
        // modulo 360; Java's % keeps the sign, so yaw lies in (-360, 360). Ignoring pose, the
        // centre column gives yaw 0 and the left edge 180.
        double lon = Math.atan2(res[2], res[0]);
        double phi2 = Math.acos(res[1]);
        if (res[0] < 0.0d) {
            phi = (lon + 1.5707963267948966d) - 6.283185307179586d;
        } else {
            phi = lon + 1.5707963267948966d;
        }
        float newPhi = ((float) Math.toDegrees(phi)) % 360.0f;
        // The top row gives pitch 90 and the middle row 0 before pose rotation.
        float newTheta = (float) (90.0d - Math.toDegrees(phi2));
        output[0] = newPhi;
        output[1] = newTheta;
    }

    @Override
    public final float getMinScale() {
        if (this.photoState != null) {
            float newFov = (1.0f / ((float) Math.tan((this.photoState.getViewAngles().fov * 3.141592653589793d) / 360.0d))) / (this.photoState.isDynamicScale() ? 1.0f : this.photoState.getScale());
            return newFov;
        }
        return 1.0f;
    }

    /**
     * Turns normalised image coordinates into yaw and pitch, then projects that direction into
     * offset relative to the photo state's current yaw, pitch and fov, passing getScale() where
     * PhotoViewportController passes an aspect ratio; normalizedCoords must have length 2.
     */
    public final void screenToAngles(float[] normalizedCoords, OffsetVector offset) {
        float[] points = new float[2];
        convertCoords(this.photoParams, normalizedCoords, points);
        SphericalMath.projectToOffset(points[0], points[1], this.photoState.getViewAngles().yaw, this.photoState.getViewAngles().pitch, this.photoState.getViewAngles().fov, this.photoState.getScale(), offset);
    }

    public SphericalTouchController() {
        super(TouchConfig.defaults());
    }
}
