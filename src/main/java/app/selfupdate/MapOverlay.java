/*
 * The base of layers drawn on a map: subclasses get the context, the host map and the projection,
 * all fixed at construction.
 */
package app.selfupdate;

import android.content.Context;

/**
 * A layer drawn on a map (tiles, a logo): the map it is on, the projection it is drawn with and
 * the context its files live in.
 */
public abstract class MapOverlay {
    public final Context context;
    public final Host map;
    public final Projection projection;

    protected MapOverlay(Context context, Host map, Projection projection) {
        this.context = context;
        this.map = map;
        this.projection = projection;
    }

    /** The map an overlay is on. */
    public static final class Host {
        /**
         * Each host makes its own engine, so all overlays on one host share its zoom level and
         * tracker.
         */
        public final MapEngine engine = new MapEngine();
    }
}
