/*
 * Adds a loaded notification that carries the module state.
 */
package app.selfupdate;

/** Told when a module (or a photo) is loaded, or that loading it failed. */
public interface LoadCallback extends ModuleReadyCallback {
    void onLoaded(ModuleState moduleState);
}
