/*
 * Holds two path capacities, fixed at construction, next to point, vector and path slots that
 * start null and are filled in and reused by callers each frame.
 */
package app.selfupdate;

/**
 * Values an animation's nodes reuse from frame to frame instead of allocating: a point, a vector
 * and a path of up to commandCapacity commands and coordCapacity coordinates.
 */
public final class ValueCache {
    public final int commandCapacity;
    public final int coordCapacity;
    public float[] point;
    public Vector2 vector;
    public PathData pathData;

    public ValueCache(int commandCapacity, int coordCapacity) {
        this.commandCapacity = commandCapacity;
        this.coordCapacity = coordCapacity;
    }
}
