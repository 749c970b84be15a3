/*
 * Runnable that asks the manager's fetch controller, with its token and the current state, whether
 * to fetch. If the answer is yes it renders the view through SurfaceManager.renderView; otherwise
 * it clears the renderPending flag.
 */
package app.selfupdate;

public final class SurfaceRenderCheck implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.surfaces.SurfaceManager$7";
    public final SurfaceManager surfaceManager;

    public SurfaceRenderCheck(SurfaceManager surfaceManager) {
        this.surfaceManager = surfaceManager;
    }

    @Override
    public final void run() {
        if (this.surfaceManager.fetchController.fetch(((FetchController) this.surfaceManager.fetchController).token, false, this.surfaceManager.stateRef.get())) {
            SurfaceManager.renderView(this.surfaceManager);
        } else {
            this.surfaceManager.renderPending.set(false);
        }
    }
}
