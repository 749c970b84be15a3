/*
 * Mutable pair of floats, zero by default; the public fields let interpolation overwrite a reused
 * instance in place.
 */
package app.selfupdate;

/** A 2-D point or scale pair used by animation layers. */
public final class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
