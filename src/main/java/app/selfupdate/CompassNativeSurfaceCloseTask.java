/*
 * Task submitted by CompassNativeLogger.closeSurfaceAsync; when run, it calls logSurfaceClose on
 * the logger it was built with, under the news_compass task config.
 */
package app.selfupdate;

public final class CompassNativeSurfaceCloseTask extends LoggingTask {

    public final CompassNativeLogger logger;

    public CompassNativeSurfaceCloseTask(CompassNativeLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        logger.logSurfaceClose();
    }

}
