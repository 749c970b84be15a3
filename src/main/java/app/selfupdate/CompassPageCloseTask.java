/*
 * Task submitted by CompassSurfaceLogger.closePageAsync; when run, it calls logPageClose on its
 * logger, under the news_compass task config.
 */
package app.selfupdate;

public final class CompassPageCloseTask extends LoggingTask {

    public final CompassSurfaceLogger logger;

    public CompassPageCloseTask(CompassSurfaceLogger logger) {
        super();
        this.logger = logger;
    }

    public final TaskConfigBase getConfig() {
        return new TaskConfig(2166827706737654L, "news_compass");
    }

    public final void onRun(TaskParams currentParams, TaskParams newParams) {
        logger.logPageClose();
    }
}
