/*
 * Base for tile overlays: subclasses supply tiles through getTile and react to arrivals in
 * onTileReady, while loadTiles hands each load to a queue and returns at once.
 */
package app.selfupdate;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A map layer made of tiles from a source: its loaded tiles, the zoom and bounds it shows, and
 * the layers waiting for any tile to arrive. Loading a tile runs on the map's work queue.
 */
public abstract class TileLayer extends MapOverlay {
    /**
     * Static, so one raw-typed list is shared by all layers of every subclass.
     */
    public static final List PENDING_LAYERS = new ArrayList();

    public final List tileCache = new ArrayList();
    public final Bounds bounds = new Bounds();
    public boolean needsTimestamp;
    public volatile int currentZoom;

    protected TileLayer(Context context, Host map, Projection projection) {
        super(context, map, projection);
    }

    /** The source's tile at the place: {@link Tiles#EMPTY} where it has none, null when it failed. */
    public abstract Tile getTile(int x, int y, int zoom);

    /** A tile of this layer (or of a waiting layer) has arrived. */
    public abstract void onTileReady();

    /** Loads the tile at the place on the map's work queue, tried again up to retries times. */
    public void loadTiles(int x, int y, int zoom, int retries) {
        // Posts a TileRequest with this layer, the place and the retry count to
        // PerfStats.instance, without waiting for the load.
        PerfStats.instance.post(new TileRequest(this, x, y, zoom, retries));
    }
}
