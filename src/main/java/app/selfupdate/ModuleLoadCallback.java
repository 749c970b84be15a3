/*
 * Stores the module state from a successful load on the request's volatile loadedModule field
 * before passing it to the ready callback. Failures go to the ready callback unchanged.
 */
package app.selfupdate;

public final class ModuleLoadCallback implements ModuleCallback {
    public final ModuleReadyCallback callback;
    public final ModuleLoadRequest request;

    public ModuleLoadCallback(ModuleLoadRequest moduleLoadRequest, ModuleReadyCallback readyCallback) {
        this.request = moduleLoadRequest;
        this.callback = readyCallback;
    }

    @Override
    public final void onSuccess(Object result) {
        ModuleState moduleState = (ModuleState) result;
        this.request.loadedModule = moduleState;
        this.callback.onSuccess(moduleState);
    }

    @Override
    public final void onFailure(Throwable error) {
        this.callback.onFailure(error);
    }
}
