/*
 * A mutable 2D point for stroke dynamics. The copy constructor takes another point's x and y as
 * plain values.
 */
package com.facebook.videocodec.effects.renderers.doodle.dynamics;

import android.graphics.PointF;

/**
 * A 2D point or vector of the doodle stroke dynamics; a mutable PointF that can be copied.
 */
public class Point2 extends PointF {

    public Point2() {
    }

    public Point2(PointF point) {
        super(point.x, point.y);
    }
}
