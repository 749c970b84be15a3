/*
 * An immutable pairing of one path's command bytes and coordinate array; the arrays are not
 * copied. Close uses no coordinates, so coords holds two floats per point, in the order the
 * commands consume them.
 */
package app.selfupdate;

/**
 * One path: its commands (0 move, 1 line, 2 quadratic and 3 cubic curve, taking one, one, two
 * and three points; 4 close) and their points' coordinates, x then y, in order.
 */
public final class PathKeyframe {
    public final byte[] commands;
    public final float[] coords;

    public PathKeyframe(byte[] commands, float[] coords) {
        this.commands = commands;
        this.coords = coords;
    }
}
