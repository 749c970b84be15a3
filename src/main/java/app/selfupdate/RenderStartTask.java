/*
 * Holds the map renderer whose frame this dispatched task redraws.
 */
package app.selfupdate;

/** Redraws a map's frame. */
public final class RenderStartTask extends Dispatchable {
    public final MapRenderState renderer;

    public RenderStartTask(MapRenderState renderer) {
        this.renderer = renderer;
    }
}
