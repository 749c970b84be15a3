/*
 * Immutable pair of floats, used as a keyframe value for either a position or a scale.
 */
package app.selfupdate;

/**
 * A point, or a pair of x and y scale factors.
 */
public final class PointValue {
    public final float x;
    public final float y;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
