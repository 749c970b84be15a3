/*
 * Typed shortcuts into ExecutorProvider: both methods return the same 34305 service, cast to
 * BackgroundExecutor at the call.
 */
package app.selfupdate;

/**
 * The application's background executor (service 34305).
 */
public final class ExecutorsModule {
    private ExecutorsModule() {
    }

    public static BackgroundExecutor getExecutor(Injector injector) {
        return ExecutorProvider.getExecutor(injector);
    }

    public static BackgroundExecutor getBackgroundExecutor(Injector injector) {
        return ExecutorProvider.getBackgroundExecutor(injector);
    }
}
