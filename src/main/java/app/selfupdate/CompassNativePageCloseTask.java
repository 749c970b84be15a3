/*
 * Task submitted by CompassNativeLogger.closePageAsync; when run, it calls logPageClose on the
 * logger it was built with, under the news_compass task config.
 */
package app.selfupdate;

public final class CompassNativePageCloseTask extends LoggingTask {
    public final CompassNativeLogger logger;

    public CompassNativePageCloseTask(CompassNativeLogger logger) {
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
