package shared;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import app.selfupdate.AbstractSignal;
import app.selfupdate.CameraFacing;

/**
 * Reports the largest output size, in the given format, of the camera facing the given way, or an
 * error when there is no such camera or it has no output in that format.
 */
public final class CameraSpecsSignal extends AbstractSignal implements Signal {
    private final Context context;
    private final CameraFacing facing;
    private final Integer format;

    public CameraSpecsSignal(Context context, CameraFacing facing, Integer format) {
        this.context = context;
        this.facing = facing;
        this.format = format;
    }

    @Override
    public void cancel() {
        notifyCancelled();
    }

    @Override
    public synchronized void start() {
        if (!canStart()) {
            return;
        }
        super.start();
        int lens = facing == CameraFacing.FRONT ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        CameraManager cameras = context.getSystemService(CameraManager.class);
        try {
            for (String id : cameras.getCameraIdList()) {
                CameraCharacteristics specs = cameras.getCameraCharacteristics(id);
                Integer cameraLens = specs.get(CameraCharacteristics.LENS_FACING);
                StreamConfigurationMap streams = specs.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (cameraLens != null && cameraLens == lens && streams != null) {
                    Size largest = null;
                    Size[] sizes = streams.isOutputSupportedFor(format) ? streams.getOutputSizes(format) : new Size[0];
                    for (Size size : sizes) {
                        if (largest == null || size.getWidth() * size.getHeight() > largest.getWidth() * largest.getHeight()) {
                            largest = size;
                        }
                    }
                    if (largest == null) {
                        notifyError("No output in format " + format);
                    } else {
                        notifyResult(largest.getWidth() + "x" + largest.getHeight());
                    }
                    return;
                }
            }
            notifyError("No camera facing " + facing);
        } catch (CameraAccessException e) {
            notifyError(e.getMessage());
        }
    }
}
