/*
 * Mutable axis-aligned box with a single overlap test.
 */
package app.selfupdate;

/**
 * A box in world coordinates (x east, y south, the whole world from 0 to 1 on each axis).
 */
public final class Bounds {
    public double minX;
    public double minY;
    public double maxX;
    public double maxY;

    public boolean intersects(Bounds other) {
        // The comparisons are inclusive, so boxes that share only an edge or a corner count as
        // intersecting.
        return minX <= other.maxX && other.minX <= maxX && minY <= other.maxY && other.minY <= maxY;
    }
}
