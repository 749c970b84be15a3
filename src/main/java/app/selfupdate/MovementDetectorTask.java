/*
 * Runs against a SphericalPhotoView2 whose fields hold all of its state: the anchor pose, the
 * reused current pose, the handler and the runnable it reposts. The view's onStart posts the first
 * check, and each run reposts the same runnable itself.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

/*
 * Logs a significant movement once the current pose is more than 30 away from the last logged
 * pose, then schedules the next check while the view is active.
 */
public final class MovementDetectorTask extends PeriodicTaskBase {
  public final SphericalPhotoView2 photoView;

  public MovementDetectorTask(SphericalPhotoView2 sv) {
    this.photoView = sv;
  }

  public final Object checkMovement(Object[] objArr) {
    // The first run only records the starting pose, so nothing can be logged before a later run.
    if (photoView.movementAnchor == null) {
      photoView.movementAnchor = new Pose();
      photoView.movementAnchor.copyFrom(photoView.photoController.getPose());
    } else {
      final Pose currentPose = photoView.currentPose;
      currentPose.copyFrom(photoView.photoController.getPose());
      // The test is strict, so a distance of exactly 30 does not log.
      if (PoseMath.distance(photoView.movementAnchor, currentPose) > 30) {
        final AnalyticsComponent analytics = (AnalyticsComponent) ServiceLocator.getComponent(0, 25248, photoView.analyticsProvider);
        final String photoId = photoView.photoId;
        final Integer renderMode = photoView.renderMode;
        final float pitch = currentPose.pitch;
        final float yaw = currentPose.yaw;
        final float fov = currentPose.fov;
        final int width = photoView.getWidth();
        final int height = photoView.getHeight();

        final AnalyticsLogger3 movementDetect = analytics.logger.getLogger("spherical_photo_significant_movement");
        USLEBaseShape0S0000000 outgoingMovementDetect = new USLEBaseShape0S0000000(movementDetect, 850);

        // When the event is not sampled nothing is added or logged, but the anchor below still
        // moves to the current pose.
        if (outgoingMovementDetect.isSampled()) {
          outgoingMovementDetect.addFloat("pitch", pitch);
          outgoingMovementDetect.addFloat("yaw", yaw);
          // The field of view is truncated, so 74.8 is logged as 74.
          outgoingMovementDetect.addInt("vfov", (int) fov);
          outgoingMovementDetect.A0F(width, 90);
          outgoingMovementDetect.A0F(height, 88);
          outgoingMovementDetect.A0H(photoId, 314);
          outgoingMovementDetect.A0H(renderMode != null ? RenderModeNames.getName(renderMode) : null, 457);
          outgoingMovementDetect.A0H("photo_360", 319);
          outgoingMovementDetect.log();
        }

        photoView.movementAnchor.copyFrom(photoView.currentPose);
      }
    }
    // Once the view is not ACTIVE the chain of checks stops until movementRunnable is posted
    // again.
    if (photoView.viewMode == AbrState.ACTIVE) {
      photoView.handler.postDelayed(photoView.movementRunnable, 1000);
    }
    return null;
  }
}
