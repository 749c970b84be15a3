/*
 * An immutable description of one tile load: the layer plus x, y and zoom name the tile, and the
 * request is itself dispatchable.
 */
package app.selfupdate;

/** Loads one tile of a layer on the map's work queue; pendingCount is the retries left. */
public final class TileRequest extends Dispatchable {
    public final TileLayer layer;
    public final int x;
    public final int y;
    public final int zoom;
    public final int pendingCount;

    public TileRequest(TileLayer layer, int x, int y, int zoom, int pendingCount) {
        this.layer = layer;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.pendingCount = pendingCount;
    }
}
