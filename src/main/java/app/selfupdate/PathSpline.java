package app.selfupdate;

import android.graphics.PointF;

import com.facebook.videocodec.effects.renderers.doodle.dynamics.Point2;

import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * A {@link PathSpline} consists of a series of {@link CubicSegment}s which act as a cubic spline
 * along the polyline. Segments are indexed by the path length at which they start.
 */
public final class PathSpline {
  /**
   * ORIGIN is shared as the first segment's start point and start tangent, so it must never be
   * mutated.
   */
  private static final PointF ORIGIN = new Point2();

  public final NavigableMap<Float, CubicSegment> segmentsByLength;
  public CubicSegment startSegment;
  public CubicSegment endSegment;
  private float firstSegmentTime;

  public float totalLength;
  public float pressureMax;
  public float pressureMin;
  public float pressureOffset;

  public PathSpline() {
    this.segmentsByLength = new TreeMap<>();
    totalLength = 0;
    pressureMax = 1f;
    pressureMin = 1f;
    pressureOffset = 0f;
  }

  public final void addSegment(PointF point, PointF tangent, float timestamp) {
    // The first call only seeds the end point and tangent for chaining. It is neither indexed nor
    // counted in totalLength.
    if (endSegment == null) {
      endSegment = new CubicSegment(ORIGIN, ORIGIN, tangent, point);
      firstSegmentTime = timestamp;
      return;
    }

    endSegment = new CubicSegment(endSegment, point, tangent);
    // The key is the length before this segment. For example, lengths 3 and 4 get keys 0 and 3,
    // with totalLength 7.
    segmentsByLength.put(totalLength, endSegment);
    totalLength += endSegment.getLength();
  }
}
