/*
 * Runnable that marks its SurfaceManager's view as created and attaches the manager to its surface
 * data the first time it runs, then logs an onCreateView event with the manager's key hash on
 * every run.
 */
package app.selfupdate;

public final class CreateViewTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.surfaces.SurfaceManager$2";
    public final SurfaceManager surfaceManager;

    public CreateViewTask(SurfaceManager surfaceManager) {
        this.surfaceManager = surfaceManager;
    }

    @Override
    public final void run() {
        SurfaceManager surfaceManager = this.surfaceManager;
        // The isViewCreated flag stops a repeat run from attaching the same manager twice;
        // DestroyViewTask clears it again.
        if (!surfaceManager.isViewCreated) {
            surfaceManager.isViewCreated = true;
            surfaceManager.surfaceData.attach(surfaceManager);
        }
        SurfaceManager surfaceManager2 = this.surfaceManager;
        surfaceManager2.logger.logEvent("onCreateView", surfaceManager2.surfaceKeyHash);
    }
}
