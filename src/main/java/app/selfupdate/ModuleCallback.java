/*
 * Implementers that don't override onModuleLoaded get onSuccess both for fresh loads and for
 * earlier ones.
 */
package app.selfupdate;

/**
 * Told when a downloadable module is ready, with its state, or why it could not be loaded.
 */
public interface ModuleCallback {
    void onSuccess(Object moduleState);

    void onFailure(Throwable error);

    /** A module that was already loaded is reported the same way as one just loaded. */
    default void onModuleLoaded(Object moduleState) {
        // Override this to tell an already loaded module apart from one just loaded.
        onSuccess(moduleState);
    }
}
