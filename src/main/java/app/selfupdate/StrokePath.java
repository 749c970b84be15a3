/*
 * Holds the spline being built for one stroke plus the head and tail points and a scratch tangent
 * that BrushDynamics updates each step.
 */
package app.selfupdate;

import android.graphics.PointF;

import com.facebook.videocodec.effects.renderers.doodle.dynamics.Point2;

public final class StrokePath {
  public final PathSpline spline;
  public final Point2 scratch;
  public final long startTime;
  public Point2 head;
  public Point2 tail;

  public StrokePath(PointF point, long startTimestamp) {
    this.spline = new PathSpline();
    this.scratch = new Point2();
    this.head = new Point2(point);
    // Head and tail start as one object; BrushDynamics checks this identity to know the stroke has
    // only its first point.
    this.tail = head;
    this.startTime = startTimestamp;
    // The first addSegment only sets the spline's end segment, so nothing is indexed by length
    // yet.
    spline.addSegment(head, scratch, startTimestamp);
  }
}
