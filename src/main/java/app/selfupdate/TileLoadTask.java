/*
 * Pairs a finished tile load with its request, so the receiver knows which layer, coordinates and
 * zoom the tile belongs to.
 */
package app.selfupdate;

/** A tile request's result (null when loading failed), handed to the main thread. */
public final class TileLoadTask extends Dispatchable {
    public final TileRequest request;
    public final Tile tile;
    public final boolean discarded;

    public TileLoadTask(TileRequest request, Tile tile, boolean discarded) {
        this.request = request;
        this.tile = tile;
        this.discarded = discarded;
    }
}
