/*
 * Body of the cold_start_class_preloader thread. It records a starting status and loads the
 * preload-run marker. It then preloads classes according to flags, marks success and hands the
 * mode to scheduleStaticInitializerPreloading. The startup dex task's A02 is called last.
 */
package app.selfupdate;

import com.facebook.appboost.disk.classpreload.StartupSecondaryDexPreloadTask;
import com.facebook.common.classmarkers.ClassMarkerLoader;

public final class PreloadRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.katana.app.preload.PreloadFb4aColdStartClassesController$1";
    public final PreloadController controller;
    public final String statusPrefix;
    public final int flags;
    public final int mode;
    public final StartupSecondaryDexPreloadTask startupTask;

    public PreloadRunnable(
            PreloadController controller,
            String statusPrefix,
            int flags,
            int mode,
            StartupSecondaryDexPreloadTask startupTask) {
        this.controller = controller;
        this.statusPrefix = statusPrefix;
        this.flags = flags;
        this.mode = mode;
        this.startupTask = startupTask;
    }

    @Override
    public final void run() {
        PreloadController.setStatus(this.controller, StringUtils2.concat(statusPrefix, ConstantsHolder.$const$string(71)));
        ClassMarkerLoader.loadIsClassPreloadRunMarker();
        try {
            PreloadController.performClassPreloading(this.flags);
            PreloadController.setStatus(this.controller, StringUtils2.concat(statusPrefix, "success"));
            PreloadController.scheduleStaticInitializerPreloading(this.controller, statusPrefix, this.mode);
        } catch (Exception | NoClassDefFoundError | UnsatisfiedLinkError e) {
            PreloadController.setStatus(this.controller, StringUtils2.concatThree(statusPrefix, "fail:", e.getMessage()));
        }
        // Reached after success and after any caught failure.
        this.startupTask.A02();
    }
}
