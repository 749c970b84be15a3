/*
 * Runnable that tears down a SurfaceManager: it destroys the surface data, releases the fetch
 * controller with that controller's own token, and logs an onDestroy event with the manager's key
 * hash.
 */
package app.selfupdate;

public final class DestroyTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.surfaces.SurfaceManager$4";
    public final SurfaceManager surfaceManager;

    public DestroyTask(SurfaceManager surfaceManager) {
        this.surfaceManager = surfaceManager;
    }

    @Override
    public final void run() {
        this.surfaceManager.surfaceData.destroy();
        this.surfaceManager.fetchController.release(((FetchController) this.surfaceManager.fetchController).token);
        SurfaceManager surfaceManager = this.surfaceManager;
        surfaceManager.logger.logEvent("onDestroy", surfaceManager.surfaceKeyHash);
    }
}
