/*
 * A holder of static methods only: the private constructor prevents instances, and
 * getUploadStateProvider returns the provider InjectedProviders builds for the id and injector.
 */
package app.selfupdate;

/**
 * Gives the per-upload retry states (see RetryPolicy) by their service id.
 */
public final class UploadErrorHandlingAndRetryingModule {
    private UploadErrorHandlingAndRetryingModule() {
    }

    public static InjectProvider getUploadStateProvider(int id, Injector injector) {
        return InjectedProviders.create(id, injector);
    }
}
