/*
 * Unlike ModuleCallback, success here delivers a typed ModuleState.
 */
package app.selfupdate;

/**
 * Told that a module finished loading, or why it could not.
 */
public interface ModuleReadyCallback {
    void onSuccess(ModuleState moduleState);

    void onFailure(Throwable error);
}
