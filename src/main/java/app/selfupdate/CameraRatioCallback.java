/*
 * Waits for a camera session to open, then reports the largest size of the kind the signal asks
 * for, with its aspect ratio, and closes the session.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.List;

public final class CameraRatioCallback implements SignalCallback {
    public final CameraSignal signal;
    public final CameraSession session;

    public CameraRatioCallback(CameraSignal cameraRatioSignal, CameraSession cameraSession) {
        this.signal = cameraRatioSignal;
        this.session = cameraSession;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.signal.notifyError(th.getMessage());
    }

    @Override
    public final void onInterrupted() {
        this.signal.notifyError("Interrupted");
    }

    @Override
    public final void onSuccess() {
        CameraSpecs specs = this.session.getCameraSpecs();
        CameraSignal cameraRatioSignal = this.signal;
        if (specs == null) {
            cameraRatioSignal.notifyError("Camera characteristics are null");
        } else {
            List list;
            // sizeType 0, 1 and 2 choose preview, picture and video sizes; any other value throws
            // IllegalArgumentException and skips the close below.
            switch (cameraRatioSignal.sizeType.intValue()) {
                case 0:
                    list = specs.getPreviewSizes();
                    break;
                case 1:
                    list = specs.getPictureSizes();
                    break;
                case 2:
                    list = specs.getVideoSizes();
                    break;
                default:
                    throw new IllegalArgumentException("Signal type not supported");
            }
            // The largest size by area, or (-1, -1) when none is reported.
            CameraSize size = list.isEmpty() ? new CameraSize(-1, -1) : (CameraSize) Collections.max(list, new SizeAreaComparator());
            int width = size.width;
            int height = size.height;
            // The ratio is the longer side over the shorter, so 1920 by 1080 reports "(1920, 1080)
            // ratio: 1.7777777777777777"; the (-1, -1) fallback gives ratio 1.0.
            cameraRatioSignal.notifyResult("(" + width + ", " + height + ") ratio: " + (width > height ? ((double) width) / ((double) height) : ((double) height) / ((double) width)));
        }
        // Reached on both the success path and the null-specs path.
        this.session.close();
    }
}
