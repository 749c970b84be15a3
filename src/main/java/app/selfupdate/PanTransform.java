/*
 * Turns a pose's yaw and pitch into a normalized image point plus a scale and hands both to a
 * TransformDelegate that replaces the view's own delegate. setPose keeps a copy of the last pose
 * so refreshTransform can reapply it after zoom, baseScale or the ratios change.
 */
package app.selfupdate;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * Maps a viewing pose onto a point of the view's image and keeps the view's transform delegate in step with it.
 */
public final class PanTransform {
  private final TransformDelegate transform;
  private final TransformImageView view;
  public float offsetX = 0f;
  public float offsetY = 0f;
  public float scaleX;
  public float scaleY;
  public float zoom;
  public float baseScale = 1f;
  public final PointF transformedPoint = new PointF();
  /**
   * Null until the first non-null setPose; until then refreshTransform only updates the delegate's
   * scales.
   */
  private Pose lastPose;
  private final PointF inputPoint = new PointF();
  public float widthRatio = 1f, heightRatio = 1f;

  public PanTransform(TransformImageView sphericalPhotoView, Drawable placeholder) {
    zoom = 1;
    transform = new TransformDelegate();
    this.view = sphericalPhotoView;

    // Swap our delegate in for the view's current one.
    Checks.checkNotNull(transform);
    ((TransformDelegateBase) view.delegate).source = null;
    view.delegate = transform;
    transform.source = view.sourceHolder;

    // Configure our image view.
    HierarchyBuilder hb = new HierarchyBuilder(sphericalPhotoView.getResources());
    hb.placeholderImage = placeholder;
    hb.setScaleType(ScaleTypes.FIT_XY);
    view.setHierarchy(hb.build());
  }

  public static void refreshTransform(PanTransform transform) {
    // Both scales divide the same product of zoom, baseScale and scaleY, so with the default
    // ratios of 1 they are equal.
    transform.transform.scaleX = (transform.zoom * transform.baseScale * transform.scaleY) / transform.widthRatio;
    transform.transform.scaleY = (transform.zoom * transform.baseScale * transform.scaleY) / transform.heightRatio;
    transform.setPose(transform.lastPose);
  }

  public final void setPose(Pose pose) {
    if (pose == null) {
      return;
    }

    if (lastPose == null) {
      lastPose = new Pose();
    }
    lastPose.copyFrom(pose);

    // Example: offsetX -180, scaleX 360 and yaw 0 give x 0.5; offsetY -90, scaleY 180 and pitch 45
    // give y 1 - 135/180 = 0.25. With zoom 1, baseScale 1 and fov 90 the scale passed below is 2.
    inputPoint.x = (pose.yaw - offsetX) / scaleX;
    inputPoint.y = 1f - ((pose.pitch - offsetY) / scaleY);
    transform.mapPoint(
        zoom * baseScale * scaleY / pose.fov,
        inputPoint,
        transformedPoint);
  }
}
