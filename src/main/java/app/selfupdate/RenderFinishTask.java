/*
 * Holds the map renderer whose finished frame this dispatched task presents.
 */
package app.selfupdate;

/** Presents a map's drawn frame. */
public final class RenderFinishTask extends Dispatchable {
    public final MapRenderState renderer;

    public RenderFinishTask(MapRenderState renderer) {
        this.renderer = renderer;
    }
}
