/*
 * Advances an ARCore session by one frame and hands camera pose, intrinsics, image size, point
 * cloud and tracking state to a consumer held by weak reference. The data is copied into the
 * consumer's reused ArFrameData and dispatched to its listener. Afterwards the owner's listener,
 * if set and still running, is told a frame was updated.
 */
package app.selfupdate;

import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.PointCloud;
import com.google.ar.core.TrackingFailureReason;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;

import java.lang.ref.WeakReference;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class ArFrameUpdateRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.cameracore.camerasdk.optic.arcore.ARCorePreviewSetupDelegate$1";
    public final ArPreviewDelegate owner;

    public ArFrameUpdateRunnable(ArPreviewDelegate delegate) {
        this.owner = delegate;
    }

    @Override
    public final void run() {
        PointCloud pointCloud = null;
        try {
            Frame frame;
            // The running and session fields are read, and update() is called, under the owner's
            // monitor; everything after that runs unlocked.
            synchronized (this.owner) {
                if (!this.owner.running || this.owner.session == null) {
                    // This return skips the listener call at the end; the finally block still
                    // runs, with no point cloud to close.
                    return;
                }
                frame = this.owner.session.update();
            }
            WeakReference weakReference = this.owner.frameConsumerHolder.consumerReference;
            boolean hasConsumer = weakReference != null ? weakReference.get() != null : false;
            if (hasConsumer) {
                long timestamp = frame.getTimestamp();
                Camera camera = frame.getCamera();
                // Frames with a zero timestamp are passed over, though the listener below is still
                // notified.
                if (timestamp != 0) {
                    TrackingState trackingState = camera.getTrackingState();
                    TrackingFailureReason trackingFailureReason = camera.getTrackingFailureReason();
                    float[] poseMatrix = new float[16];
                    // Pose.toMatrix fills the 16 floats as a column-major 4x4 matrix.
                    camera.getPose().toMatrix(poseMatrix, 0);
                    // Focal length in [0..1], principal point in [2..3].
                    float[] intrinsics = new float[4];
                    camera.getImageIntrinsics().getFocalLength(intrinsics, 0);
                    camera.getImageIntrinsics().getPrincipalPoint(intrinsics, 2);
                    int[] imageDimensions = new int[2];
                    camera.getImageIntrinsics().getImageDimensions(imageDimensions, 0);
                    // The acquired cloud is closed in the finally block, whether or not an
                    // exception escapes.
                    pointCloud = frame.acquirePointCloud();
                    FloatBuffer points = pointCloud.getPoints();
                    // Points and ids are copied into arrays sized by each buffer's limit so the
                    // data outlives the close; ARCore packs four floats per point.
                    float[] pointValues = new float[points.limit()];
                    points.get(pointValues);
                    IntBuffer ids = pointCloud.getIds();
                    int[] pointIds = new int[ids.limit()];
                    ids.get(pointIds);
                    ArFrameConsumerHolder arFrameConsumerHolder = this.owner.frameConsumerHolder;
                    int stateOrdinal = trackingState.ordinal();
                    int failureOrdinal = trackingFailureReason.ordinal();
                    // The weak reference is read again because the consumer may have been
                    // collected since the first check.
                    WeakReference weakReference2 = arFrameConsumerHolder.consumerReference;
                    if (weakReference2 != null) {
                        ArFrameConsumer arFrameConsumer = (ArFrameConsumer) weakReference2.get();
                        if (arFrameConsumer != null) {
                            // One ArFrameData object is reused; each field gets a new array, so
                            // arrays from an earlier dispatch are not overwritten.
                            ArFrameData arFrameData = arFrameConsumer.frameData;
                            arFrameData.poseMatrix = poseMatrix;
                            arFrameData.intrinsics = intrinsics;
                            arFrameData.pointValues = pointValues;
                            arFrameData.pointIds = pointIds;
                            arFrameData.imageDimensions = imageDimensions;
                            arFrameData.trackingStateOrdinal = stateOrdinal;
                            arFrameData.trackingFailureOrdinal = failureOrdinal;
                            arFrameConsumer.frameListener.dispatch(arFrameData);
                        }
                    }
                }
            }
        } catch (CameraNotAvailableException e) {
            Logger3.logError("ar-session", "failed to update ArCore frames", e);
        } finally {
            if (pointCloud != null) {
                pointCloud.close();
            }
        }
        if (this.owner.listener != null && this.owner.running) {
            this.owner.listener.onFrameUpdated(null);
        }
    }
}
