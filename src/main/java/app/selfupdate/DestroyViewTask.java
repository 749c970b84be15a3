/*
 * Runnable that undoes CreateViewTask: it clears isViewCreated, detaches the manager from its
 * surface data, empties the view and state references, calls SurfaceManager.onViewDestroyed and
 * logs onDestroyView.
 */
package app.selfupdate;

public final class DestroyViewTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.surfaces.SurfaceManager$3";
    public final SurfaceManager surfaceManager;

    public DestroyViewTask(SurfaceManager surfaceManager) {
        this.surfaceManager = surfaceManager;
    }

    @Override
    public final void run() {
        SurfaceManager surfaceManager = this.surfaceManager;
        // Clearing the flag lets a later CreateViewTask attach the manager again.
        surfaceManager.isViewCreated = false;
        surfaceManager.surfaceData.detach(surfaceManager);
        this.surfaceManager.viewRef.set(null);
        this.surfaceManager.stateRef.set(null);
        SurfaceManager.onViewDestroyed(this.surfaceManager);
        SurfaceManager surfaceManager2 = this.surfaceManager;
        surfaceManager2.logger.logEvent("onDestroyView", surfaceManager2.surfaceKeyHash);
    }
}
