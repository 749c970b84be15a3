/*
 * Decorator around another LoadCallback: loaded and success outcomes pass through unchanged, but a
 * failure is wrapped before it is passed on.
 */
package app.selfupdate;

/**
 * Passes a module's load outcome on to the caller's callback; a failure is passed on with the
 * module's name.
 */
public final class NamedLoadCallback implements LoadCallback {
    private final String moduleName;
    private final LoadCallback callback;

    public NamedLoadCallback(String moduleName, LoadCallback callback) {
        this.moduleName = moduleName;
        this.callback = callback;
    }

    @Override
    public void onLoaded(ModuleState moduleState) {
        callback.onLoaded(moduleState);
    }

    @Override
    public void onSuccess(ModuleState moduleState) {
        callback.onSuccess(moduleState);
    }

    @Override
    public void onFailure(Throwable error) {
        // The wrapper's message is built by StringUtil.concat from the fixed prefix and
        // moduleName, and the original error becomes its cause, so its stack trace stays
        // reachable.
        callback.onFailure(new RuntimeException(StringUtil.concat("Failed to load module ", moduleName), error));
    }
}
