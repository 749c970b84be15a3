/*
 * Checks that the device has a camera and that the app holds the camera permission, then opens a
 * session whose callback reports the size and ratio. Either failed check ends the signal with an
 * error.
 */
package app.selfupdate;

import android.content.Context;

public final class CameraSignal extends AbstractSignal {
    public final Context context;
    public final Integer sizeType;
    private final CameraFacing cameraFacing;

    public CameraSignal(Context context, CameraFacing facing, Integer sizeType) {
        this.context = context;
        this.cameraFacing = facing;
        this.sizeType = sizeType;
    }

    @Override
    public final void cancel() {
        notifyCancelled();
    }

    @Override
    public final void start() {
        if (canStart()) {
            // Setting started first lets the notifyError calls below take effect.
            super.start();
            if (!this.context.getPackageManager().hasSystemFeature(ConstantStrings.$const$string(72))) {
                notifyError("Device has no camera");
                return;
            }
            boolean hasPermission = true;
            // Any result other than 0 means the permission is not granted.
            if (PermissionUtil.checkSelfPermission(this.context, StringConstants.$const$string(23)) != 0) {
                hasPermission = false;
            }
            if (!hasPermission) {
                notifyError("No permission to use camera");
                return;
            }
            SensorFlight sensorFlight = new SensorFlight();
            SensorRequest sensorRequest = new SensorRequest(sensorFlight);
            // The facing chosen in the constructor picks the camera; sizeType is read later by
            // CameraRatioCallback.
            CameraSession session = CameraSessionFactory.create(this.context, this.cameraFacing, null, null, sensorRequest.options, false);
            session.open(new CameraRatioCallback(this, session));
        }
    }
}
