/*
 * A reusable buffer for path commands and the coordinates they consume. Only the first
 * commandCount commands count, so a larger array can be refilled without allocating.
 */
package app.selfupdate;

/**
 * A path in the second animation format: the first commandCount commands (0 move, 1 line, 2
 * quadratic, 3 cubic curve, 4 close) and their points' coordinates, x then y.
 */
public final class PathData {
    public byte[] commands;
    public float[] coords;
    public int commandCount;

    /**
     * Empty buffers with commandCount at 0, to be filled in later.
     */
    public PathData(int commandCapacity, int coordCapacity) {
        this.commands = new byte[commandCapacity];
        this.coords = new float[coordCapacity];
    }

    /**
     * Wraps the given arrays without copying them and counts every command.
     */
    public PathData(byte[] commands, float[] coords) {
        this.commands = commands;
        this.coords = coords;
        this.commandCount = commands.length;
    }
}
