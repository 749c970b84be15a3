package app.selfupdate;

import android.graphics.PointF;

import com.facebook.videocodec.effects.renderers.doodle.dynamics.Point2;

/**
 * A {@link CubicSegment} is a cubic Hermite segment. The {@link CubicSegment} operates
 * in two dimensions, using the same control point calculation in the two axes.
 */
public final class CubicSegment {
  // Hermite basis matrix (column-major).
  public static final float[] HERMITE_BASIS = {1, 0, -3, 2, 0, 1, -2, 1, 0, 0, -1, 1, 0, 0, 3, -2};

  // Basis matrix of the Hermite derivatives (column-major).
  public static final float[] HERMITE_BASIS_DERIV =
          {0, -6, 6, 0, 1, -4, 3, 0, 0, -2, 3, 0, 0, 6, -6, 0};

  /**
   * Per axis, the coefficients are ordered as start point, start tangent, end tangent, end point.
   * HERMITE_BASIS maps this order to the coefficients of 1, t, t², t³. For example, the start
   * point contributes 1 − 3t² + 2t³.
   */
  public final float[] xCoeffs;
  public final float[] yCoeffs;
  public final HermiteMatrix matrix;
  /**
   * A value of -1 means not yet computed. Real lengths are never negative, so any value of 0 or
   * more counts as cached.
   */
  private float cachedLength = -1;

  /**
   * Returns segment length based on the degree of bending.
   * The result is cached so that this function can be called repeatedly without re-computation.
   */
  public final float getLength() {
    if (cachedLength >= 0) {
      return cachedLength;
    }
    final int numSteps = 10;
    final float step = 1f / numSteps;
    float length = 0;
    PointF lastCoord = new Point2();
    PointF tmpCoord = new Point2();

    // evaluate reads only transposedMatrix, so basisMatrix is reused as the output buffer. Its
    // polynomial values are overwritten here. Entries 0 and 1 hold x(t) and y(t).
    matrix.evaluate(0, matrix.basisMatrix);
    lastCoord.set(matrix.basisMatrix[0], matrix.basisMatrix[1]);

    float t = 0;
    // This samples t = 0, 0.1, …, 1, which is 11 points. The first pass compares t=0 with itself
    // and adds 0. The result is the length of a 10-piece polyline, which never exceeds the true
    // arc length.
    for (int i = 0; i <= numSteps; i++) {
      matrix.evaluate(t, matrix.basisMatrix);
      tmpCoord.set(matrix.basisMatrix[0], matrix.basisMatrix[1]);
      // Assume linear between each of these points in order to compute the approximate distance.
      // At this point, this is fine.
      float dx = lastCoord.x - tmpCoord.x;
      float dy = lastCoord.y - tmpCoord.y;
      length += (float) Math.sqrt(dx * dx + dy * dy);
      t += step;

      // Swap the points so the current one becomes the last one.
      PointF dummyVariable = lastCoord;
      lastCoord = tmpCoord;
      tmpCoord = dummyVariable;
    }

    cachedLength = length;
    return length;
  }

  /**
   * Constructs a {@link CubicSegment}, using the endpoint from an existing spline as
   * the start point.
   */
  public CubicSegment(CubicSegment splineData, PointF nextPoint, PointF tangent) {
    xCoeffs = new float[4];
    // The new segment starts at the previous end point and reuses the previous end tangent, so
    // consecutive segments join without a kink.
    xCoeffs[0] = splineData.xCoeffs[3];    // Previous point we generated
    xCoeffs[1] = splineData.xCoeffs[2];    // Previous tangent.
    xCoeffs[2] = tangent.x;                // The next tangent for the polyline.
    xCoeffs[3] = nextPoint.x;              // The next point on the polyline.
    yCoeffs = new float[4];
    yCoeffs[0] = splineData.yCoeffs[3];    // Previous point we generated
    yCoeffs[1] = splineData.yCoeffs[2];    // Previous tangent.
    yCoeffs[2] = tangent.y;                // The next tangent for the polyline.
    yCoeffs[3] = nextPoint.y;              // The next point on the polyline.
    // This must come after both coefficient arrays are filled, because HermiteMatrix reads them in
    // its constructor.
    matrix = new HermiteMatrix(this);
  }

  /**
   * Constructs a {@link CubicSegment} from its start point, start tangent, end tangent and
   * end point.
   */
  public CubicSegment(PointF start, PointF startTangent, PointF endTangent, PointF end) {
    xCoeffs = new float[4];
    xCoeffs[0] = start.x;              // start point
    xCoeffs[1] = startTangent.x;       // start point tangent
    xCoeffs[2] = endTangent.x;         // end point tangent
    xCoeffs[3] = end.x;                // end point
    yCoeffs = new float[4];
    yCoeffs[0] = start.y;              // start point
    yCoeffs[1] = startTangent.y;       // start point tangent
    yCoeffs[2] = endTangent.y;         // end point tangent
    yCoeffs[3] = end.y;                // end point
    // This must come after both coefficient arrays are filled, because HermiteMatrix reads them in
    // its constructor.
    matrix = new HermiteMatrix(this);
  }
}
