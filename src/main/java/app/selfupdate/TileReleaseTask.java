/*
 * A dispatchable that carries only the tile to be released.
 */
package app.selfupdate;

/** Releases a tile that no layer shows any more. */
public final class TileReleaseTask extends Dispatchable {
    public final Tile tile;

    public TileReleaseTask(Tile tile) {
        this.tile = tile;
    }
}
