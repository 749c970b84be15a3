package app.selfupdate;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera library's session on one camera: opening it reads the characteristics
 * of the first camera facing the given way from the platform's camera manager.
 */
public final class CameraSession {
    private final CameraManager cameras;
    private final CameraFacing facing;
    private final Handler callbackHandler;
    private final SensorFlight flight;
    private CameraSpecs specs;

    CameraSession(CameraManager cameras, CameraFacing facing, Handler callbackHandler, SensorFlight flight) {
        this.cameras = cameras;
        this.facing = facing;
        this.callbackHandler = callbackHandler;
        this.flight = flight;
    }

    public void open(SignalCallback callback) {
        flight.record("open " + facing);
        Runnable outcome;
        if (Thread.currentThread().isInterrupted()) {
            outcome = callback::onInterrupted;
        } else {
            try {
                specs = readSpecs();
                outcome = specs != null ? callback::onSuccess : () -> callback.onFailure(new IllegalStateException("No camera facing " + facing));
            } catch (CameraAccessException e) {
                outcome = () -> callback.onFailure(e);
            }
        }
        if (callbackHandler != null) {
            callbackHandler.post(outcome);
        } else {
            outcome.run();
        }
    }

    /** Null before a successful open. */
    public CameraSpecs getCameraSpecs() {
        return specs;
    }

    public void close() {
        specs = null;
        flight.record("close " + facing);
    }

    private CameraSpecs readSpecs() throws CameraAccessException {
        int lens = facing == CameraFacing.FRONT ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : cameras.getCameraIdList()) {
            CameraCharacteristics characteristics = cameras.getCameraCharacteristics(id);
            Integer cameraLens = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (cameraLens != null && cameraLens == lens) {
                StreamConfigurationMap streams = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (streams == null) {
                    return new CameraSpecs(new ArrayList(), new ArrayList(), new ArrayList());
                }
                return new CameraSpecs(sizes(streams.getOutputSizes(SurfaceTexture.class)),
                        sizes(streams.isOutputSupportedFor(ImageFormat.JPEG) ? streams.getOutputSizes(ImageFormat.JPEG) : null),
                        sizes(streams.getOutputSizes(MediaRecorder.class)));
            }
        }
        return null;
    }

    private static List sizes(Size[] sizes) {
        List list = new ArrayList();
        if (sizes != null) {
            for (Size size : sizes) {
                list.add(new CameraSize(size.getWidth(), size.getHeight()));
            }
        }
        return list;
    }
}
