/*
 * Deferred step of static-initializer preloading. PreloadController schedules it 30 seconds out
 * for modes other than 11 and 13, and it either does nothing or calls
 * performStaticInitializerPreloading with the stored prefix and flag.
 */
package app.selfupdate;

public final class DelayedPreloadRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.katana.app.preload.PreloadFb4aColdStartClassesController$2";
    public final PreloadController controller;
    public final AppSessionInfo appSessionInfo;
    /**
     * Holds the status prefix that scheduleStaticInitializerPreloading passes in, not a bare
     * process name.
     */
    public final String processName;
    public final boolean useBoolean;

    public DelayedPreloadRunnable(
            PreloadController controller,
            AppSessionInfo appSessionInfo,
            String processName,
            boolean useBoolean) {
        this.controller = controller;
        this.appSessionInfo = appSessionInfo;
        this.processName = processName;
        this.useBoolean = useBoolean;
    }

    @Override
    public final void run() {
        // A skipped app session drops the work and leaves the controller's status unchanged.
        if (appSessionInfo.isSkipped()) {
            return;
        }

        PreloadController.performStaticInitializerPreloading(controller, processName, useBoolean);
    }
}
