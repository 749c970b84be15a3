/*
 * Holds only static factories; create returns a new PathInterpolator on each call, which needs API
 * level 21 or later.
 */
package app.selfupdate;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Easing curves given as cubic Bezier control points.
 */
public final class BezierInterpolators {
    private BezierInterpolators() {
    }

    /** The curve from (0, 0) to (1, 1) with control points (x1, y1) and (x2, y2). */
    public static Interpolator create(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }
}
