/*
 * Groups a renderer with the viewport and frame it is called with; rendering is volatile so other
 * threads see a queued redraw.
 */
package app.selfupdate;

/** A map's renderer with the viewport and frame it draws, and whether a redraw is queued. */
public final class MapRenderState {
    public final MapRenderer renderer;
    public final Object viewport;
    public final Object frame;
    public volatile boolean rendering;

    public MapRenderState(MapRenderer renderer, Object viewport, Object frame) {
        this.renderer = renderer;
        this.viewport = viewport;
        this.frame = frame;
    }
}
