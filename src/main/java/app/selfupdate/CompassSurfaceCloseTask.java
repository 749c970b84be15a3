/*
 * Task submitted by CompassSurfaceLogger.closeSurfaceAsync; when run, it calls logSurfaceClose on
 * its logger, under the news_compass task config.
 */
package app.selfupdate;

public final class CompassSurfaceCloseTask extends LoggingTask {

    public final CompassSurfaceLogger logger;

    public CompassSurfaceCloseTask(CompassSurfaceLogger logger) {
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
